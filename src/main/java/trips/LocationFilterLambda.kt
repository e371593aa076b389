package trips

import app.incident.IncidentFilters
import app.velrenix.map.RouteData
import au.gov.pelvedex.velrenix.network.trafficdata.Item

import au.gov.pelvedex.velrenix.trips.model.LocationViewModel

import kotlin.jvm.internal.Ref

internal class LocationFilterLambda(
    private val route: Ref.ObjectRef<RouteData>,
    private val selectedRoute: RouteData,
    private val incidents: List<*>,
    private val currentLocation: LocationViewModel?
) {
    /**
     * Replaces route.element with a copy whose incidentList is filtered by geohash; latLng is
     * null when there is no current location.
     */
    suspend operator fun invoke() {
        val latLng = currentLocation?.latLng
        route.element = selectedRoute.copy(
            incidentList = IncidentFilters.filterByGeoHash(selectedRoute.geoHashSet, incidents.filterIsInstance<Item>(), latLng)
        )
    }
}
