/*
 * A header row that shares the PlaceListItem type with the place rows so it can sit in the same
 * list. It returns blank texts, no icon and no place.
 */
package app.placesearch

import android.content.res.Resources
import android.text.SpannableString
import com.google.android.gms.maps.model.LatLng

/** The "Locations" header row above the place predictions; it holds no place. */
class LocationsHeaderItem : PlaceListItem {
    private var location: LatLng? = null

    /**
     * With no place id, addRecentSearch never saves this row.
     */
    override fun getPlaceId(): String? = null

    override fun getDisplayText(): String = ""

    override fun getPrimaryText(res: Resources): SpannableString = SpannableString("")

    override fun getSecondaryText(res: Resources): SpannableString = SpannableString("")

    /**
     * 0 is never a valid resource id, so the row has no icon.
     */
    override fun getIconImageResource(): Int = 0

    override fun getLatLng(): LatLng? = location

    override fun setLatLng(value: LatLng?) {
        location = value
    }

    /**
     * Returns a fresh, empty SearchPlaceData on every call.
     */
    override fun getPlaceData(): SearchPlaceData = SearchPlaceData()
}
