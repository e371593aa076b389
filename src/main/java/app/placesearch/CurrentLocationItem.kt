package app.placesearch

import android.content.res.Resources
import android.text.SpannableString
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R

class CurrentLocationItem(val primaryText: String) : PlaceListItem {

    override var latLng: LatLng? = null

    /**
     * The result is primaryText unchanged, including when it is empty.
     */
    override val displayText
        get() = primaryText.ifEmpty { "" }

    override val iconImageResource
        get() = R.drawable.ic_current_location_search

    /**
     * Place data is built from latLng alone, so it stays empty until latLng is set.
     */
    override val placeData
        get() = SearchPlaceData(latLng = latLng)

    override val placeId
        get() = null

    override fun getPrimaryText(resources: Resources): SpannableString =
        if (primaryText.isEmpty()) SpannableString("") else SpannableString(primaryText)

    /**
     * The secondary line is always empty for the current location.
     */
    override fun getSecondaryText(resources: Resources) = SpannableString("")

}
