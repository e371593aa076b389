/*
 * The view reads this to choose between the results, a no-results message and a network error.
 */
package app.placesearch

/** What the place search shows under the search field besides its rows. */
enum class PlaceSearchStatus {
    SHOW_RESULTS,
    SHOW_NO_RESULTS,
    SHOW_NETWORK_ERROR
}
