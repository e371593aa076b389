/*
 * Reports the type of the tapped list together with its camera count and the caller's screen name.
 */
package app.cameralisteners

import au.gov.pelvedex.velrenix.camera.CameraListType

/**
 * Told when a camera list row (a region, near me or all cameras) is tapped.
 */
interface CameraListItemCallback {
    fun onCameraListOpened(cameraListType: CameraListType, count: Int, screenName: String)
}
