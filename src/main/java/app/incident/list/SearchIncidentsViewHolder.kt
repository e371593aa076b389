/*
 * Both sort actions are forwarded to the page's list view and do nothing when there is none. The
 * same list view is also exposed as the refresher, which RegionSummaryFormatter refreshes after a
 * region change.
 */
package app.incident.list

import androidx.recyclerview.widget.RecyclerView
import app.markers.MarkerStyle
import au.gov.pelvedex.velrenix.databinding.ViewSearchIncidentsBinding
import au.gov.pelvedex.velrenix.incident.IncidentListView
import incidentlist.IncidentListCallBack
import incidentlist.IncidentListState

/**
 * The search header at the top of an incident list page: search, map options, sort and region
 * buttons, and the summary line. The sort panel and the region filter report back through it to
 * the page's list view.
 */
class SearchIncidentsViewHolder(
    override val binding: ViewSearchIncidentsBinding,
    val mapListener: MapListener?,
    var count: Int,
    val filter: MarkerStyle,
    private val listView: IncidentListView?
) : RecyclerView.ViewHolder(binding.root), RegionSummaryFormatter, IncidentListCallBack {

    /** The state of the page this header sits on. */
    val tripsState: Lazy<IncidentListState?> = lazy { listView?.incidentData }

    /**
     * Returns the page's list view, or null when the header was created without one.
     */
    override val refresher: Any?
        get() = listView

    override fun sortByRecentlyUpdated() {
        listView?.sortByRecentlyUpdated()
    }

    override fun resetSorting() {
        listView?.resetSorting()
    }
}
