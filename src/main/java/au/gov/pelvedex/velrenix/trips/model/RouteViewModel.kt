/*
 * Represents one planned trip route in the trip list and derives display and notification values
 * from it. When several routes are drawn, the caller passes each route's index and the selected
 * index to getRouteColor and getZIndex, so only the selected route is coloured and raised. The
 * incident icon list and the incident count both skip cameras, so they agree in size.
 * toNotificationObject flattens positions into [latitude, longitude] lists and packs them with the
 * schedule, name, notification id and enabled flag into a Route.
 */
package au.gov.pelvedex.velrenix.trips.model

import android.content.res.Resources
import androidx.annotation.ColorRes
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.network.pushnotification.data.RouteInfo
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import com.livetrafficnsw.R
import app.traffic.map.IncidentMarkers
import app.velrenix.map.RouteData

data class RouteViewModel(
    val routeId: Long = 0L,
    val startLocation: LocationViewModel?,
    val endLocation: LocationViewModel?,
    val wayPoint: LocationViewModel?,
    val isTollAvoided: Boolean,
    val isHighwayAvoided: Boolean,
    val routeData: RouteData,
    val notificationId: String = ""
) : TripItemViewModel(TYPE_ITEM_TRIP) {

    /**
     * Computed once at construction, and it stays correct because wayPoint is immutable.
     */
    val hasWayPoint = wayPoint != null

    // The way point as a single [latitude, longitude] pair, or empty when there is none
    private val waypointList: List<List<Double>>
        get() = if (wayPoint?.latLng != null && wayPoint.latLng?.latitude != null && wayPoint.latLng?.longitude != null) {
            listOf(
                listOf(wayPoint.latLng!!.latitude, wayPoint.latLng!!.longitude)
            )
        } else {
            // An empty list rather than null is sent when the way point or either coordinate is
            // missing.
            listOf()
        }

    /**
     * For example, index 2 with selected index 2 gives the selected colour, and every other index
     * gets the other-route colour.
     */
    @ColorRes
    fun getRouteColor(index: Int, selectedRouteIndex: Int): Int =
        if (selectedRouteIndex == index) R.color.selectedRoute else R.color.otherRoute


    /**
     * The selected polyline gets z-index 10 against 0 for the rest, so the map draws it above
     * overlapping alternatives.
     */
    fun getZIndex(index: Int, selectedRouteIndex: Int): Float {
        if (selectedRouteIndex == index) {
            return SELECTED_POLYLINE_Z_INDEX
        }
            return DEFAULT_POLYLINE_Z_INDEX
    }


    /**
     *
     * Get all incidents icons that should be displayed on the map for route direction.
     * Ignore all the CAMERAS
     */
    val incidentsIconList: List<Int>
        get() = routeData.incidentList.filter { incidentDist ->
            !incidentDist.item.isCamera
        }.map { incidentDist ->
            IncidentMarkers.iconFor(incidentDist.item)
        }


    /**
     * Get the number of incidents for route. Ignore CAMERAS
     */
    val incidentCount: Int
        get() {
            if (routeData.incidentList.isEmpty()) return 0
            var count = 0
            // Counts the same non-camera entries that incidentsIconList maps, so the count equals
            // that list's size.
            routeData.incidentList.forEach { incidentDist ->
                if (!incidentDist.item.isCamera) {
                    count++
                }
            }

            return count
        }


    fun getTollsHighwayText(resources: Resources): String {
        // Both flags set gives the combined text, one flag gives its own text, and neither flag
        // gives an empty string.
        return if (isTollAvoided && isHighwayAvoided) resources.getString(R.string.no_tolls_and_no_highways) else if (isTollAvoided && !isHighwayAvoided) resources.getString(
            R.string.no_tolls
        ) else if (!isTollAvoided && isHighwayAvoided) resources.getString(R.string.no_highways) else ""
    }

    // Hash of the start and end positions and the route name
    val hashCode: Int
        get() {
            // Plain addition does not depend on order, so a route with start and end swapped and
            // the same name gets the same value; overflow wraps silently.
            var result = 0
            if (startLocation?.latLng != null) {
                result += startLocation.latLng.hashCode()
            }
            if (endLocation?.latLng != null) {
                result += endLocation.latLng.hashCode()
            }
            result += routeData.routeName.hashCode()
            return result
        }

    fun toNotificationObject(enabled: Boolean, schedule: List<Schedule>): Route {
        // Missing start or end positions become empty lists, and the bounds go in north-east then
        // south-west order.
        val routeInformation = RouteInfo(
            getLatLongList(startLocation?.latLng),
            getLatLongList(endLocation?.latLng),
            getLatLongList(routeData.bounds.northeast),
            getLatLongList(routeData.bounds.southwest),
            routeData.encodedRoute.map { it.encodedPath },
            waypointList
        )

        return Route(
            routeInformation,
            schedule,
            routeData.routeName,
            notificationId,
            enabled
        )
    }

    companion object {
        private const val SELECTED_POLYLINE_Z_INDEX = 10F
        private const val DEFAULT_POLYLINE_Z_INDEX = 0F

        /**
         * Placeholder with no locations, no avoidance and empty route data, using the default
         * route and notification ids.
         */
        val EMPTY = RouteViewModel(
            startLocation = null,
            endLocation = null,
            wayPoint = null,
            isTollAvoided = false,
            isHighwayAvoided = false,
            routeData = RouteData.EMPTY
        )
    }
}
