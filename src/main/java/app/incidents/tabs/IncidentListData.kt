package app.incidents.tabs

import android.content.res.Resources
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
}
