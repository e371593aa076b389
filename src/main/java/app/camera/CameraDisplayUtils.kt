/*
 * Thin forwards to CameraImageUtils, so search rows and grid cells show the same name and suburb.
 */
package app.camera

import au.gov.pelvedex.velrenix.network.trafficdata.Item

/** A camera's name and suburb as the camera search rows show them, from its title "Name (Suburb)". */
object CameraDisplayUtils {
    fun cameraTitle(item: Item): String = CameraImageUtils.getCameraName(item)

    fun cameraSubtitle(item: Item): String = CameraImageUtils.getCameraSubtitle(item)
}
