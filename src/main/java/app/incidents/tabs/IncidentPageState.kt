package app.incidents.tabs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import au.gov.pelvedex.velrenix.incident.IncidentListView
import app.incident.list.IncidentListAdapter
import app.incident.list.MapListener
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import app.incident2.IncidentViewCallback

internal class IncidentPageState constructor(
    private val context: Context,
    private val allItemList: List<Item>,
    private val viewCallback: IncidentViewCallback?,
    val incidentSuppliers: List<() -> List<Item>>,
    var tabTitles: List<Any?>
) : PagerAdapter() {
    /**
     * One slot per page. instantiateItem writes by position, so tabTitles must not hold more than
     * three entries.
     */
    val views: ArrayList<IncidentListView?> = arrayListOf(null, null, null)

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles.get(position) as CharSequence?
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // These positions match the buildTabTitles order. Only position 0, the all-incidents page,
        // keeps search visible.
        val showFollowing = position == 2
        val showRegion = position == 1

        val view = IncidentListView(context).apply {
            hideSearch = showFollowing || showRegion
            viewCallBack = viewCallback
            // hasHeader false puts the search header on top (the all-incidents page); the regions
            // page gets its region header anyway, and the following page gets none.
            adapter = IncidentListAdapter(
                this,
                screenName = "incidents_list_modal",
                hasHeader = hideSearch,
                mapListener = viewCallback as? MapListener,
                listView = this
            )
            binding.incidentListView.adapter = this.adapter
            setShowFollowing(showFollowing)
            setShowRegion(showRegion)
            // incidentSuppliers needs an entry for every position. It is called each time a page
            // is created, so the selection reflects the data at that moment.
            this.setIncidents(allItemList, false, (incidentSuppliers[position])())
        }

        views[position] = view
        collection.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, objectParam: Any): Boolean {
        // instantiateItem returns the view itself, so identity is enough to match a page to its
        // view.
        return view === objectParam
    }
}
