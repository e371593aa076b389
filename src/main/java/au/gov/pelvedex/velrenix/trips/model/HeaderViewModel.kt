/*
 * A section header row of item type 3. Its text reads saved trips when viewItemType is 0,
 * otherwise saved areas.
 */
package au.gov.pelvedex.velrenix.trips.model

import androidx.annotation.StringRes
import com.livetrafficnsw.R

data class HeaderViewModel(
        @StringRes val header: Int,
        val viewItemType: Int) : TripItemViewModel(3) {

    @StringRes
    fun getHeaderText(): Int {
        return if (viewItemType == 0) R.string.saved_trips else R.string.saved_areas
    }
}
