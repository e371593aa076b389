/*
 * Wraps one Places autocomplete prediction as a place list entry, or only the typed search term
 * when no prediction exists yet. Text, icon and place id come from the prediction when it is
 * present. Without one they fall back to the search term, a no-location icon, a null id and empty
 * spans. The resolved location is stored separately through setLatLng.
 */
package app.placesearch

import android.content.res.Resources
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.livetrafficnsw.R

class PredictionPlaceItem(
    // Search term, displayed if we do not have a prediction yet
    val searchTerm: String = "",
    val prediction: AutocompletePrediction? = null
) : PlaceListItem {

    var location: LatLng? = null

    override fun getLatLng() = location

    override fun setLatLng(value: LatLng?) {
        location = value
    }

    /**
     * Joins primary and secondary text with a comma, as in "Central Station, Sydney NSW"; without
     * a prediction the raw search term is returned.
     */
    override fun getDisplayText() = prediction?.let {
            val primaryText = it.getPrimaryText(null).toString()
            val secondaryText = it.getSecondaryText(null).toString()
            "$primaryText, $secondaryText"
        } ?: searchTerm

    override fun getIconImageResource() = prediction?.let {
            R.drawable.ic_search_location_on
        } ?: R.drawable.ic_no_location

    override fun getPlaceData() = SearchPlaceData(getPlaceId())

    override fun getPlaceId() = prediction?.getPlaceId()

    /**
     * The Places API applies the given span to the parts of the text that matched the query, so
     * matches are drawn in the secondary_text colour.
     */
    override fun getPrimaryText(resources: Resources) =
        prediction?.getPrimaryText(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.secondary_text,
                    null
                )
            )
        )
            ?: SpannableString("")

    override fun getSecondaryText(resources: Resources) =
        prediction?.getSecondaryText(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.secondary_text,
                    null
                )
            )
        )
            ?: SpannableString("")


    companion object {
        private val EMPTY = PredictionPlaceItem()
    }
}
