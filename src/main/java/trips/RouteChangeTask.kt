/*
 * A Runnable whose step value chooses one of two actions on the detail sheet.
 */
package trips

import au.gov.pelvedex.velrenix.trips.TripsDetailView

/**
 * Posted twice when a route tab is picked: step 0 updates the incident lists for the route, step 1
 * redraws the routes on the map and the sheet's list.
 */
class RouteChangeTask(
    private val view: TripsDetailView,
    private val index: Int,
    private val step: Int
) : Runnable {
    override fun run() {
        // Any step other than 0 takes the redraw branch; both listeners are optional, and a null
        // one skips only its own call.
        if (step == 0) {
            view.routeListener?.onRouteChanged()
        } else {
            view.tripsBottomSheetCallback?.onRouteSelected(index)
            view.refreshItems()
        }
    }
}
