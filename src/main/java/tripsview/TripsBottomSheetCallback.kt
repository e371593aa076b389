/*
 * A single-callback interface from the detail sheet to the map for route picks.
 */
package tripsview

/** The map under the detail sheet: it redraws the trip's routes when route [index] is picked. */
interface TripsBottomSheetCallback {
    fun onRouteSelected(index: Int)
}
