package app.incidents.tabs

import android.content.res.Resources
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import com.livetrafficnsw.R

internal class IncidentListData constructor(resources: Resources) {
    companion object {
        /**
         * Order matches pager positions: 0 all incidents, 1 regions, 2 following. The following
         * count is read once, when the titles are built.
         */
        fun buildTabTitles(resources: Resources): List<String?> =
            arrayOf<String?>(
                resources.getString(R.string.all_incidents_tab),
                resources.getString(R.string.regions),
                resources.getString(R.string.following_tab_with_count, e.f.dataRepository.pending.size)
            ).asList()
    }

    var tabTitles: List<String?> = emptyList()
    var tabItems: List<Any?> = tabTitles
    val tabListener = TabAnalyticsListener(resources)

    /** Every incident, and the ones the map shows now (null: all of them). */
    var allItems: List<Item> = emptyList()
    var filteredItems: List<Item>? = null

    // The lists of the three pages, in pager order.
    fun getAllIncidentsList(): List<Item> = filteredItems ?: allItems

    /**
     * The incidents in the regions chosen in the region filter. The feed's region codes are
     * Sydney ones (SYD_...) or regional ones (REG_...): a Sydney code counts when Sydney is
     * chosen, any other code when any of the regional areas is chosen.
     */
    fun getRegionFilteredList(): List<Item> {
        val regions = e.f.regions
        val regional = with(regions) {
            isRegionBlueMountainsSelected || isRegionCentralCoastSelected || isRegionCentralNSWSelected ||
                isRegionFarWestNSWSelected || isRegionHunterSelected || isRegionNewEnglandNorthWestSelected ||
                isRegionNorthCoastNSWSelected || isRegionRiverinaSelected || isRegionSnowyMountainsSelected ||
                isRegionSouthCoastSelected || isRegionSouthernHighlandsSelected || isRegionTheMurraySelected
        }
        return allItems.filter { item ->
            val code = item.roads.firstOrNull()?.region.orEmpty()
            if (code.startsWith("SYD")) regions.isRegionSydneySelected else regional
        }
    }

    fun getFollowingIncidents(): List<Item> = allItems.filter { e.f.isFollowingIncident(it.id) }
}
