/*
 * A list view of incidents that keeps the full and filtered incident lists, plus the following and
 * region tab flags, in incidentData. refreshList rebuilds what the adapter shows. setIncidents and
 * both sort methods end in refreshList, which picks the ordering from the tab flags and the stored
 * sort payload and also resets the tooltip and empty-state layouts. The adapter is set from
 * outside and every use of it is null-guarded, so with no adapter only the layouts update.
 */
package au.gov.pelvedex.velrenix.incident

import app.incident.list.IncidentListAdapter
import app.incident.list.IncidentListRefresher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewIncidentListBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R
import filters.ListFilter
import app.incident2.IncidentDistance
import incidentlist.IncidentListCallBack
import incidentlist.IncidentListState
import incidentlist.IncidentViewCallBack
import sorting.SortSettings as SortState
import insets.applyInsetMargins
import listeners.IncidentListListener
import app.markers.MarkerStyle

class IncidentListView : FrameLayout, IncidentListCallBack, IncidentListListener,
    IncidentListRefresher {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val binding: ViewIncidentListBinding =
        ViewIncidentListBinding.inflateForParent(LayoutInflater.from(context), this)

    var adapter: IncidentListAdapter? = null
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    val incidentData: IncidentListState = IncidentListState()
    var hideSearch: Boolean = false
    var viewCallBack: IncidentViewCallBack? = null

    init {
        val view = binding.root
        addView(view)
        view.applyInsetMargins()
        binding.incidentListView.layoutManager = layoutManager
        binding.noInternetLayout.connectToInternetTextView.text =
            resources.getString(R.string.connect_to_internet_incident_listview_screen)
        a4_2.k(binding.followingTooltipLayout, ListFilter.Following)
    }

    /**
     * Hides the top overlay before passing the selection on, so the callback runs with the overlay
     * already closed.
     */
    override fun onIncidentSelected(incident: Item, screenName: String, markerStyle: MarkerStyle?) {
        context.overlayManager().hideLastOverlay()
        viewCallBack?.onIncidentSelected(incident, screenName, markerStyle)
    }

    /**
     * Stores SortState(false, true) as the payload that refreshList reads and saves the same
     * choice to preferences. It then scrolls to the top before rebuilding, so the reordered list
     * starts at its first item.
     */
    override fun sortByRecentlyUpdated() {
        e.incidentListViewDataManager.apply {
            payload = SortState(false, true)
        }
        e.preferenceService.editor.run {
            putBoolean("PREF_NEAREST_SORT_ENABLED", false)
            putBoolean("PREF_RECENTLY_UPDATED_ENABLED", true)
            apply()
        }
        layoutManager.scrollToPositionWithOffset(0, 0)
        refreshList()
    }

    override fun resetSorting() {
        e.incidentListViewDataManager.setDefaultPreferences()
        layoutManager.scrollToPositionWithOffset(0, 0)
        refreshList()
    }

    fun setIncidents(
        allItemList: List<Item>,
        scrollToTop: Boolean,
        incidentList: List<Item>
    ) {
        incidentData.run {
            allItems = allItemList
            // Cameras, heavy vehicle checking stations and rest areas stay in allItems but are
            // left out of the displayed items. Both lists are set before refreshList, so the
            // rebuild uses the new data.
            items = incidentList.filterNot { it.isCamera || it.isHeavyVehicleCheckingStation || it.isRestArea }
            refreshList()
            if (scrollToTop) layoutManager.scrollToPositionWithOffset(0, 0)
            adapter?.notifyDataSetChanged()
        }
    }

    fun refreshList() {
        binding.followingTooltipLayout.run {
            root.visibility = incidentData.visibility()
            // Closing hides the tooltip only until the next refreshList, which sets its visibility
            // again from incidentData.
            closeTooltipImageView.setOnClickListener {
                binding.followingTooltipLayout.root.visibility = View.GONE
            }
        }
        binding.noInternetLayout.root.visibility = View.GONE
        // The no-followed-items message shows only when the tooltip state is GONE, the following
        // tab is on and the pending collection is empty.
        binding.noItemsFollowedLayout.visibility =
            if (incidentData.visibility() == View.GONE &&
                incidentData.following &&
                e.preferenceService.dataRepository.pending.isEmpty()
            ) View.VISIBLE else View.GONE

        adapter?.apply {
            // The following and region tabs keep the order of incidentData.items and only attach
            // the device's last location, or null when there is none. Following wins when both
            // flags are set.
            val displayedList = if (incidentData.following) {
                incidentData.items.map {
                    IncidentDistance(
                        it,
                        e.locationManager.lastLocation?.let { LatLng(it.latitude, it.longitude) })
                }
            } else if (incidentData.region) {
                incidentData.items.map {
                    IncidentDistance(it, e.locationManager.lastLocation?.let {
                        LatLng(
                            it.latitude, it.longitude
                        )
                    })
                }
            } else {
                // Sorting by recently updated orders IncidentDistance values, built with no
                // origin, by their own compareTo.
                if ((e.incidentListViewDataManager.payload as SortState).recentlyUpdated)
                    incidentData.items.map { IncidentDistance(it) }
                        .sortedWith { firstItem, secondItem -> firstItem.compareTo(secondItem) }
                else incidentData.items.run {
                    val selectedPlace = e.locationManager.selectedPlace
                    val lastLocation = e.locationManager.lastLocation
                    // A selected place takes precedence over the device location
                    val pointOfOrigin = if (selectedPlace != null) selectedPlace.latLng
                    else lastLocation?.let {
                        LatLng(
                            it.latitude, it.longitude
                        )
                    }
                    // Nearest first, by ascending distanceMeters: items 5 km and 2 km away show as
                    // 2 km then 5 km.
                    map { IncidentDistance(it, pointOfOrigin) }
                        .sortedWith { firstItem, secondItem -> firstItem.distanceMeters.compareTo(secondItem.distanceMeters) }
                }
            }
            setItems(displayedList)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Neither this method nor setShowRegion rebuilds the list. The new flag shapes the displayed
     * items only on the next refreshList.
     */
    fun setShowFollowing(showingFollowed: Boolean) {
        incidentData.following = showingFollowed
        adapter?.followingOnly = showingFollowed
    }

    fun setShowRegion(regionTab: Boolean) {
        incidentData.region = regionTab
        adapter?.let {
            it.regionsOnly = regionTab
            it.notifyDataSetChanged()
        }
    }
}
