/*
 * Logs an event when a tab of the incidents list is selected. Each event records the screen name
 * and a tab label read from resources. The position of the last reported tab suppresses repeat
 * reports for the same tab.
 */
package app.incidents.tabs

import android.content.res.Resources
import android.os.Bundle
import com.bumptech.glide.e
import com.google.android.material.tabs.TabLayout
import com.livetrafficnsw.R

internal class TabAnalyticsListener constructor(private val resources: Resources) : TabLayout.OnTabSelectedListener {
    /**
     * Position of the last reported tab. It starts at -1, so the first selection always reports.
     */
    private var selectedTab = -1

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Filter out double reports of the same tab.
        if (tab == null || selectedTab != tab.position) {
            selectedTab = tab?.position ?: -1
            e.h.logEvent(
                Bundle().apply {
                    putString("screen_name", "incidents_list_modal")
                    // Position 0 reports the all-incidents label. Every other position, and a null
                    // tab, reports the following-tab label.
                    putString("tab_name", resources.getString(
                            if(tab?.position == 0) {
                                R.string.all_incidents_tab
                            } else {
                                R.string.following_tab
                            })
                    )
                },
                "incident_list_type")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
