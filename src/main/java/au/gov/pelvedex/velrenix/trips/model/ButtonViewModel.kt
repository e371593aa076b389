package au.gov.pelvedex.velrenix.trips.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.livetrafficnsw.R

/**
 * [ButtonViewModel] create button view model that is shown in the trip list, for trips or areas.
 * @param button Button text resource.
 * @param viewItemType Indicates the item type: 0 for trips, otherwise areas.
 */
data class ButtonViewModel(
        @StringRes val button: Int,
        val viewItemType: Int) : TripItemViewModel(2) {

    /**
     * Uses the create trip text when viewItemType is 0 and the create area text for any other
     * value; the button field is not read here.
     */
    @StringRes
    fun getButtonHeader(): Int {
        return if (viewItemType == 0) R.string.create_trip else R.string.create_area
    }

    @DrawableRes
    fun getButtonImage(): Int {
        return if (viewItemType == 0) R.drawable.ic_create_trip else R.drawable.ic_create_area
    }

    @StringRes
    fun getFootNote(): Int {
        return if (viewItemType == 0) R.string.create_trip_desc else R.string.create_area_desc
    }
}
