/*
 * Receives a chosen place together with a count as a Float.
 */
package app.placesearch

import placesearch.SearchPlacesListener

/** Told the place chosen in the place search, its latLng set (the area screen). */
interface PlaceSelectionListener : SearchPlacesListener {
    fun onLocationSelected(locationItem: PlaceListItem?, selectedCount: Float)
}
