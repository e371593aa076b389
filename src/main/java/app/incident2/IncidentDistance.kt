/*
 * Wraps a traffic item as a list row, working out once at construction its straight-line distance
 * in metres from an optional start point. formatDistance turns that distance into text, and
 * visibility decides whether it is shown; compareTo orders rows by update time, not distance.
 */
package app.incident2

import android.location.Location
import android.view.View
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.google.android.gms.maps.model.LatLng

class IncidentDistance(val item: Item, fromLocation: LatLng? = null, requireUserAgreement: Boolean = true): ListItem(
    1
) {

    constructor(item: Item, location: Location) : this(item, LatLng(location.latitude, location.longitude))

    val distanceMeters: Float

    init {
        distanceMeters = if (fromLocation != null) {
            val results = FloatArray(2)
            // distanceBetween writes the metres into results[0], and the second slot takes the
            // initial bearing, which is not read.
            Location.distanceBetween(
                item.geometry.lat,
                item.geometry.lng,
                fromLocation.latitude,
                fromLocation.longitude,
                results
            )
            results[0]
        } else {
            0f
        }
    }

    /** Orders the most recently updated item first. */
    operator fun compareTo(other: IncidentDistance): Int =
        other.item.lastUpdatedTime.compareTo(item.lastUpdatedTime)

    fun formatDistance(): String {
        // Below 1000 the value is truncated, so 850.7 gives "850 m", while 12345 gives "12.3 km".
        return if (distanceMeters < 1000) {
            "${distanceMeters.toInt()} m"
        } else {
            String.format("%.1f km", distanceMeters / 1000)
        }
    }

    /**
     * Without a start point the distance stays 0, so it is hidden; it is also hidden when
     * requireUserAgreement is false.
     */
    val visibility = if (!requireUserAgreement || fromLocation == null) {
        View.GONE
    } else {
        View.VISIBLE
    }
}
