/*
 * Holds one route's name, summary, bounds, path points, encoded polylines, geohashes and the
 * incidents along it; every field has a default, so RouteData() is an empty route.
 */
package app.velrenix.map

import app.incident2.IncidentDistance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.model.Bounds
import com.google.maps.model.EncodedPolyline

data class RouteData(
    val routeName: String? = "",
    val id: String = "",
    val summary: String = "",
    val bounds: Bounds = Bounds(),
    val arrivalTime: String? = null,
    val routePath: List<LatLng> = emptyList(),
    val encodedRoute: List<EncodedPolyline> = emptyList(),
    val geoHashSet: Set<String> = emptySet(),
    val incidentList: List<IncidentDistance> = emptyList(),
    val isRouteSaved: Boolean = false
) {

    companion object {
        /**
         * A shared instance built entirely from the defaults.
         */
        val EMPTY = RouteData()
    }
}
