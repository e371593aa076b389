/*
 * Holds one list page's items and its page flags. visibility gives VISIBLE only when following is
 * true and e.f.isFollowingInfoViewShown is false; a regions page, with following false, always
 * gets GONE.
 */
package incidentlist

import android.view.View
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e

/** What one page of the incident list shows: its items, and whether it is the following or the regions page. */
class IncidentListState {
    var allItems: List<Item> = emptyList()
    var items: List<Item> = emptyList()
    var following = false
    var region = false

    /**
     * The following page's tip card shows until the user first follows an incident; after that an
     * empty following page shows the "nothing followed" text instead.
     */
    fun visibility(): Int =
        if (following && !e.f.isFollowingInfoViewShown) View.VISIBLE else View.GONE
}
