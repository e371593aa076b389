/*
 * Declares the type of whoever opens the place search and routes a chosen place to the matching
 * callback by runtime type, always at zoom 15.
 */
package placesearch

import app.placesearch.PlaceListItem
import app.placesearch.PlaceScoreListener
import app.placesearch.PlaceSelectionListener

/**
 * Whoever opened the place search: the map (PlaceSelectListener), the area screen
 * (PlaceSelectionListener) or the trip planner (PlaceScoreListener). Each closes the search when
 * told the chosen place.
 */
interface SearchPlacesListener

/** How far the map zooms in on a chosen place. */
const val PLACE_ZOOM = 15f

/** Hands the chosen place, its latLng set, to whoever opened the search. */
fun SearchPlacesListener.placeChosen(item: PlaceListItem) {
    // A listener implementing none of the three subtypes gets nothing; one implementing several
    // gets only the first matching branch.
    when (this) {
        is PlaceSelectListener -> onPlaceSelected(PlaceResult(item.displayText, item.latLng), PLACE_ZOOM)
        is PlaceSelectionListener -> onLocationSelected(item, PLACE_ZOOM)
        is PlaceScoreListener -> onPlaceScored(item, PLACE_ZOOM)
    }
}
