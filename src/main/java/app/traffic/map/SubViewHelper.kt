/*
 * Opens the map screen's modal sub-views as overlays and holds a reference to each one. Each
 * overlay is registered with an OverlayRequest whose dismiss action is a SubViewDismissListener of
 * a fixed kind, and that listener clears the matching field here when the overlay closes. Driver
 * alerts are shown only once the location manager is ready.
 */
package app.traffic.map

import android.content.Context
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.driveralerts.DriverAlertSettingsView
import au.gov.pelvedex.velrenix.incident.incidentlist.IncidentListContainerView
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.trips.CreateTripsView
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import incidentselect.IncidentSelectListener as IncidentViewCallback
import app.markers.MarkerStyle
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import tripdata.TripListener
import app.incidents.tabs.IncidentListData
import app.incidents.tabs.IncidentPageState
import app.tasks.TaggedTask

class SubViewHelper(val context: Context, val mapFragment: LTMapFragment) {
    /**
     * savedTripsView and createTripsView are cleared by listener kinds 1 and 3, and
     * incidentListView and driverAlertView by kinds 2 and 0.
     */
    var savedTripsView: SavedTripsView? = null
    var createTripsView: CreateTripsView? = null
    var createAreasView: CreateAreasView? = null
    var incidentListView: IncidentListContainerView? = null
    var driverAlertView: DriverAlertSettingsView? = null
    var incidentList: List<Item> = emptyList()
    var tripsListener: TripListener? = null
    var itemClickListener: IncidentViewCallback? = null

    companion object {
        const val DEFAULT_TAB = 0
    }

    fun showDriverAlerts() {
        val locationManager = com.bumptech.glide.e.locationManager
        if (!locationManager.isReady()) {

            // Nothing is shown on this path: the manager is started with a TaggedTask callback
            // that holds this helper.
            locationManager.callback = TaggedTask(this, 12)
            locationManager.start(context)
        } else {
            driverAlertView = DriverAlertSettingsView(context)
            // Kind 0 makes dismissal save the settings, drop this view and refresh the driver
            // alerts button.
            context.overlayManager().addViewAsOverlay(driverAlertView!!, OverlayRequest("manage_drivers_alert", SubViewDismissListener(this, 0)))
        }
    }

    fun showIncidentList(allItemList: List<Item>, followingIncidents: List<Item>?, selectCallback: IncidentViewCallback, incidentTab: MarkerStyle) {
        com.bumptech.glide.e.analyticsService.logEvent("view_incidents", "incidents_map")
        com.bumptech.glide.e.analyticsService.logScreen("incidents_list_modal")

        val localIncidentListView = IncidentListContainerView(context)
        incidentListView = localIncidentListView
        val incidentListData = localIncidentListView.listData
        // Pages come from three bound getters on the view's list data, in the order all incidents,
        // region filtered and following. Tab titles are built from the view's resources.
        localIncidentListView.pageState = IncidentPageState(localIncidentListView.context, allItemList, selectCallback, listOf(incidentListData::getAllIncidentsList, incidentListData::getRegionFilteredList, incidentListData::getFollowingIncidents), IncidentListData.buildTabTitles(localIncidentListView.resources))
        localIncidentListView.binding.viewPager.adapter = localIncidentListView.pageState
        // ALL, REGIONS and FOLLOWING use their ordinal as the page index, so the enum order
        // must match the pager order. Any other tab opens page 3.
        localIncidentListView.binding.viewPager.currentItem = when (incidentTab) {
            MarkerStyle.ALL, MarkerStyle.REGIONS, MarkerStyle.FOLLOWING -> incidentTab.ordinal
            else -> 3
        }
        // followingIncidents is copied into a new ArrayList, or passed as null when it is absent.
        incidentListView?.updateIncidents(allItemList, followingIncidents?.let { ArrayList(it) }, false)
        // Kind 2 makes dismissal clear incidentListView, show the list button again and reset the
        // search text.
        incidentListView?.let { context.overlayManager().addViewAsOverlay(it, OverlayRequest("incidents_list_modal", SubViewDismissListener(this, 2))) }
    }

    /** The open incident list shows the new items. */
    fun updateIncidentList(allItemList: List<Item>, displayItems: List<Item>) {
        // Does nothing when no incident list is open. displayItems is copied, so later changes to
        // the caller's list do not reach the view.
        incidentListView?.updateIncidents(allItemList, ArrayList(displayItems), false)
    }
}
