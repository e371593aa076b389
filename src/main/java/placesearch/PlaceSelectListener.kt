/*
 * The map's receiver: a PlaceResult plus the zoom level to show it at.
 */
package placesearch

/** Told the place chosen in the place search (the map); the zoom to show it at. */
interface PlaceSelectListener : SearchPlacesListener {
    fun onPlaceSelected(place: PlaceResult?, zoom: Float)
}
