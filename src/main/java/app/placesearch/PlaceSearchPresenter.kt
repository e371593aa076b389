/*
 * search stores the query, then either clears the results for empty text or asks Places for
 * predictions. A callback fills predictions and status, and the view redraws from them. Picking
 * the current location geocodes it off the main thread before passing it on. Recent searches live
 * on e.f, are saved as JSON in preferences, and are capped at MAX_RECENT.
 */
package app.placesearch

import android.content.res.Resources
import android.location.Location
import au.gov.pelvedex.velrenix.searchplaces.RecentSearchViewModel
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import com.bumptech.glide.e
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import placesearch.SearchPlacesListener
import placesearch.placeChosen

/**
 * The state of the place search panel: the typed query, the Places predictions for it, and what
 * to show besides them. The view rebuilds its rows from this on every refreshViews.
 */
class PlaceSearchPresenter(val view: SearchPlacesView) {
    var status = PlaceSearchStatus.SHOW_RESULTS
    var query = ""
    var predictions: List<AutocompletePrediction> = emptyList()

    /** Leaves the current-location row out. */
    var hideCurrentLocation = false

    /**
     * Asks Places for predictions of text (PlacePredictionCallback kind 1 takes the answer). All
     * requests until a place is fetched share one session token.
     */
    fun search(text: String) {
        query = text
        // Only a truly empty query skips the request. Whitespace-only text is still sent to
        // Places.
        if (text.isEmpty()) {
            predictions = emptyList()
            status = PlaceSearchStatus.SHOW_RESULTS
            view.refreshViews()
            return
        }
        val services = e.g
        // The token kept on e.g is created only when missing and is then reused by every later
        // request.
        val token = services.sessionToken ?: AutocompleteSessionToken.newInstance().also { services.sessionToken = it }
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(text)
            .setSessionToken(token)
            .setCountries("AU")
            .build()
        // The same callback object handles both success and failure.
        val callback = PlacePredictionCallback(this, 1)
        services.placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener(callback)
            .addOnFailureListener(callback)
    }

    /**
     * Repeats the last query, for example after SHOW_NETWORK_ERROR.
     */
    fun retry() = search(query)

    /**
     * The current-location row was picked: the device's location, named by its street address
     * where the geocoder knows one, goes to whoever opened the search.
     */
    suspend fun selectCurrentLocation(listener: SearchPlacesListener?, location: Location) {
        // The geocoder blocks, so it runs on the IO dispatcher. Any exception becomes a null
        // address, and so does an empty result.
        val address = withContext(Dispatchers.IO) {
            @Suppress("DEPRECATION")
            runCatching { e.g.geocoder.getFromLocation(location.latitude, location.longitude, 1) }
                .getOrNull()?.firstOrNull()?.getAddressLine(0)
        }
        val point = LatLng(location.latitude, location.longitude)
        // With no address, the item carries an empty name but still has the coordinates.
        val item = CurrentLocationItem(address.orEmpty()).apply { this.location = point }
        listener?.placeChosen(item)
    }

    /** A fetched place goes to the top of the recent searches (at most MAX_RECENT are kept). */
    @Suppress("UNUSED_PARAMETER")
    fun addRecentSearch(item: PlaceListItem, resources: Resources) {
        // Items without a place id are not saved.
        val placeId = item.placeId ?: return
        val recent = when (item) {
            is RecentSearchViewModel -> item
            is PredictionPlaceItem -> RecentSearchViewModel(
                item.prediction?.getPrimaryText(null)?.toString().orEmpty(),
                item.prediction?.getSecondaryText(null)?.toString().orEmpty(),
                placeId
            )
            else -> return
        }
        // Moves a repeated place to the front instead of listing it twice. Recents A, B, C with B
        // fetched become B, A, C.
        saveRecentSearches(listOf(recent) + e.f.recentLocations.filter { it.getPlaceId() != placeId })
    }

    fun clearRecentSearches() {
        saveRecentSearches(emptyList())
        view.refreshViews()
    }

    private fun saveRecentSearches(list: List<RecentSearchViewModel>) {
        // Drops anything past the fifth entry, so the oldest search falls off.
        val kept = list.take(MAX_RECENT)
        e.f.recentLocations = kept
        // The in-memory list and the saved JSON are written together, so both always hold the same
        // trimmed list. apply writes to disk in the background.
        e.f.editor.putString("PREF_RECENT_LOCATION_SEARCH_LIST", e.f.jsonMapper.mapToJson(ArrayList(kept))).apply()
    }

    companion object {
        const val MAX_RECENT = 5
    }
}
