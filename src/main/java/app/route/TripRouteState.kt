package app.route

import android.os.Bundle
import android.view.View
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.trips.CreateTripsView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import com.bumptech.glide.e as ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.placesearch.PlaceListItem
import trips.RouteCache
import trips.RouteSlot

// Tracks the transient state of a trip being created in CreateTripsView: the raw
// PlaceListItem selections, whether a calculation is in progress, the user's travel
// preferences, and the incidents the calculated routes are matched against.
class TripRouteState(val view: CreateTripsView) {
    /**
     * Travel preferences default to on. updateRoutes only records them in the analytics event; the
     * rest of the route state is read by TripRouteCalculator.
     */
    var tollsEnabled: Boolean = true
    var highwaysEnabled: Boolean = true
    var incidentList: List<Item> = emptyList()
    var selectedRoute: RouteSlot = RouteSlot.ROUTE_A
    var isIdle: Boolean = true
    /**
     * Each slot pairs a selected PlaceListItem with its display text. clearRoute resets both
     * together so they never disagree.
     */
    var routeA: PlaceListItem? = null
    var routeAText = ""
    var routeB: PlaceListItem? = null
    var routeBText = ""
    var routeC: PlaceListItem? = null
    var routeCText = ""
    var lastUpdate: Long = 0
    var pending: Boolean = false

    /**
     * Calculates routes based on the selected stops and stores them in the route cache.
     *
     * Before calculating routes it determines how many stops are included by counting the number of selected
     * result items. Next, it fires the Create New Trip analytics event to record the number of stops, tolls
     * and highways selections plus the modal as the source screen.
     *
     * [isIdle] is false while routes are calculated, then the returned routes are stored in the cache.
     * When routes were found, they are presented by closing the top overlay and showing the details tab.
     */
    suspend fun updateRoutes() {
        // Counts only the filled slots, so with A and C selected and B empty this logs 2 stops.
        val stops = listOf(routeA, routeB, routeC).count { it != null }
        ServiceLocator.analyticsService.logEvent(Bundle().apply {
                putInt("stops", stops)
                putBoolean("tolls", tollsEnabled)
                putBoolean("highways", highwaysEnabled)
                putString("screen_name", "create_trip_modal")
        }, "create_new_trip")
        // Stays false for the whole background calculation and is set back to true once the
        // calculator returns.
        isIdle = false
        var routes: List<RouteViewModel> = emptyList()
        // The calculator runs on Dispatchers.Default. Only the result is written back here, so
        // everything after this line sees the finished list.
        withContext(Dispatchers.Default) { routes = TripRouteCalculator.calculateRoutes(this@TripRouteState) }
        isIdle = true
        ServiceLocator.logService.v("c", "updating routes in TripsDataManager")
        // The cache is replaced even when no routes were found, so an empty result clears the
        // earlier routes.
        RouteCache.setRoutes(routes)

        val routeEmpty = routes.isEmpty()

        val context = view.context
        if (context is BaseActivity) {
            context.setBindingVisibilities(View.GONE)
        }
        // With no routes the overlay stays open, so the user keeps their stops and can edit them.
        if (!routeEmpty) {
            view.context.overlayManager().hideLastOverlay()
            // show details tab
            (view.listener as? LTMapFragment)?.showDetailsTab(0, true)
        }
    }

    /**
     * True for any two of the three slots, so A and C without B still counts as multiple.
     */
    fun hasMultipleRoutes() = listOf(routeA, routeB, routeC)
            .count { it != null } >= 2

    fun clearRoute(item: RouteSlot) {
        when(item) {
            RouteSlot.ROUTE_A -> {
                routeAText = ""
                routeA = null
            }
            RouteSlot.ROUTE_B -> {
                routeBText = ""
                routeB = null
            }
            RouteSlot.ROUTE_C -> {
                routeCText = ""
                routeC = null
            }
        }
        // Called after every clear so the stop list is redrawn with the emptied slot.
        view.refreshFields()
    }
}
