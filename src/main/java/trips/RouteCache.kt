/*
 * A process-wide holder of the current trip's routes and the selected index;
 * NotificationDialogListener reads both to find the shown route.
 */
package trips

import au.gov.pelvedex.velrenix.trips.model.RouteViewModel

/** The routes of the trip shown on the map, and which of them is selected. */
object RouteCache {
    var routes: MutableList<RouteViewModel> = mutableListOf()
    var selectedRouteIndex = 0

    val selectedRouteAt get() = selectedRouteIndex

    /** Replaces the routes and selects the first one. */
    @JvmName("replaceRoutes")
    fun setRoutes(newRoutes: List<RouteViewModel>) {
        // Copies into a fresh list and resets the index to 0, so a selection from an earlier trip
        // never carries over.
        routes = newRoutes.toMutableList()
        selectedRouteIndex = 0
    }

    /**
     * Throws IndexOutOfBoundsException while routes is empty.
     */
    fun getCurrentRoute(): RouteViewModel = routes[selectedRouteIndex]
}
