/*
 * Represents the user's current position as a place list entry. It has no place id, so its place
 * data carries only the coordinates, and those are set later through setLatLng.
 */
package app.placesearch

import android.content.res.Resources
import android.text.SpannableString
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R

class CurrentLocationItem(val primaryText: String) : PlaceListItem {

    var location: LatLng? = null

    override fun getLatLng() = location

    override fun setLatLng(value: LatLng?) {
        location = value
    }

    override fun getDisplayText() = primaryText.ifEmpty { "" }

    override fun getIconImageResource() = R.drawable.ic_current_location_search

    /**
     * The location is null until setLatLng is called, so place data built before then has no
     * coordinates.
     */
    override fun getPlaceData() = SearchPlaceData(latLng = location)

    override fun getPlaceId(): String? = null

    override fun getPrimaryText(resources: Resources): SpannableString =
        if (primaryText.isEmpty()) SpannableString("") else SpannableString(primaryText)

    override fun getSecondaryText(resources: Resources) = SpannableString("")

}
