/*
 * Receives a picked camera and the screen it came from. Clearing recents does nothing by default,
 * so only implementers that keep recents override it.
 */
package app.cameralisteners

import au.gov.pelvedex.velrenix.network.trafficdata.Item

/**
 * Told when a camera is picked from a list or from the camera search; hideOverlay (the search
 * rows pass true) asks the receiver to close the search overlay first.
 */
interface SearchResultListener {
    fun openCamera(camera: Item, hideOverlay: Boolean, screenName: String)

    /** Empties the recent camera searches; only the search view keeps them. */
    fun clearRecentCameras() {}
}
