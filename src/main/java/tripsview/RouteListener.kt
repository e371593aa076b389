/*
 * A fun interface, so callers can pass a lambda for onRouteChanged.
 */
package tripsview

/** Told when another route of the trip is picked, so the map's incident lists follow it. */
fun interface RouteListener {
    fun onRouteChanged()
}
