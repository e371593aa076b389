/*
 * Refresh intervals, held as Long values in milliseconds.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

object Intervals {
    // Every 60 Seconds
    const val UPDATE_TRAFFIC_DATA_INTERVAL = 60000L

    // Every 15 Seconds
    const val REFRESH_CAMERA_INTERVAL = 15000L
}
