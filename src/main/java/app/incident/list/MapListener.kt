/*
 * Lets the search header open map screens, passing a page or type string.
 */
package app.incident.list

/** Opens the map's place search and map options from the incident list's search header. */
interface MapListener {
    fun showSearchPlaces(page: String)

    fun showMapOptions(type: String)
}
