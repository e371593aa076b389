/*
 * Runs one route fetch inside a coroutine scope and returns whatever list it leaves in a shared
 * reference.
 */
package app.route

import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/** Fetches the routes for the stops of a trip being created. */
object TripRouteCalculator {
    /** The routes found, or an empty list when the request failed or was cancelled. */
    suspend fun calculateRoutes(state: TripRouteState): List<RouteViewModel> = coroutineScope {
        val result = Ref.ObjectRef<List<RouteViewModel>>()
        // The reference starts as an empty list, so that list is returned if the fetch never sets
        // it.
        result.element = emptyList()
        RouteFetchCoroutine(result, state).invoke(this)
        result.element
    }
}
