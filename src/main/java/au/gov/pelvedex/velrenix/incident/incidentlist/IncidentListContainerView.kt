/*
 * Hosts the incident list overlay: a header whose only action is a Close button, and tabs bound to
 * a view pager whose pages are list views. Incoming incidents are stored in listData and pushed to
 * every page held by pageState. After that the tab titles are rebuilt and the tab layout is bound
 * to the pager again. The pages receive nothing until pageState is assigned.
 */
package au.gov.pelvedex.velrenix.incident.incidentlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewMapOptionsBinding
import au.gov.pelvedex.velrenix.incident.IncidentListView
import com.livetrafficnsw.R
import app.incidents.tabs.IncidentListData
import app.incidents.tabs.IncidentPageState
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import app.ui.InsetsHelper

class IncidentListContainerView : RelativeLayout {

    /**
     * Assigned from outside. While it is null, updateIncidents only stores the lists and rebinds
     * the tabs.
     */
    internal var pageState: IncidentPageState? = null
    val binding = ViewMapOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    internal val listData = IncidentListData(resources)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Passes the incidents to the list view of every page and refreshes the tabs
     */
    fun updateIncidents(
        allItemList: List<Item>,
        filteredItems: ArrayList<Item>?,
        isSearch: Boolean
    ) {
        listData.allItems = allItemList
        listData.filteredItems = filteredItems
        // The page at index i gets the result of incidentSuppliers[i], so suppliers must have at
        // least as many entries as views. A null view is skipped by the safe cast.
        pageState?.let { pageState ->
            pageState.views.forEachIndexed { page, view ->
                (view as IncidentListView?)?.setIncidents(
                    allItemList,
                    isSearch,
                    pageState.incidentSuppliers[page]()
                )
            }
            pageState.tabTitles = IncidentListData.buildTabTitles(resources)
        }
        // Binding again makes the tab layout re-read the page titles from the pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Runs after binding and listData are initialised, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        with(binding) {
            InsetsHelper.applyInsetMargins(root)
            with(headerLayout) {
                headerCancelButton.visibility = View.GONE
                rightActionButton.apply {
                    text = resources.getString(R.string.close)
                    visibility = View.VISIBLE
                    setOnClickListener { context.overlayManager().hideLastOverlay() }
                }
                headerTextView.apply {
                    setText(R.string.incident_list)
                    contentDescription = resources.getString(R.string.incident_list_heading)
                }
            }
            with(tabLayout) {
                setupWithViewPager(viewPager)
                // Added once here, so later rebinding in updateIncidents does not register the
                // listener twice.
                addOnTabSelectedListener(listData.tabListener)
            }
        }
    }

}
