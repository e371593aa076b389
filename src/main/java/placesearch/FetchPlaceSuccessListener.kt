/*
 * On a successful place-details fetch it clears sessionToken, then either reports failure to the
 * presenter's view or stores the location on the item and passes the item on.
 */
package placesearch

import android.content.res.Resources
import app.placesearch.PlaceListItem
import app.placesearch.PlaceSearchPresenter
import com.bumptech.glide.e
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse

/**
 * The details of a place picked in the place search (a prediction or a recent search) have come:
 * the row gets the place's location, goes to the top of the recent searches, and is handed to
 * whoever opened the search. The Places session ends here.
 */
class FetchPlaceSuccessListener(
    private val listener: SearchPlacesListener?,
    private val item: PlaceListItem,
    private val presenter: PlaceSearchPresenter,
    private val resources: Resources
) : OnSuccessListener<FetchPlaceResponse> {
    override fun onSuccess(response: FetchPlaceResponse) {
        // Cleared before any check, so the token is dropped even when the place has no location.
        e.g.sessionToken = null
        val latLng = response.place.latLng
        // Without coordinates the item is neither saved to the recent searches nor handed on.
        if (latLng == null) {
            presenter.view.getPlaceDetailsFailed()
            return
        }
        item.latLng = latLng
        // Saved before the listener is told, so the recent search is kept even though the search
        // then closes.
        presenter.addRecentSearch(item, resources)
        listener?.placeChosen(item)
    }
}
