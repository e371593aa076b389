package app.velrenix.map

import android.content.res.Resources
import android.text.format.DateFormat
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import app.analytics.AnalyticsService
import animation.FabAnimationListener
import app.database.DataRepository
import app.incident.IncidentFilters
import app.placesearch.PlaceListItem
import placesearch.PlaceResult
import app.traffic.map.MapOverlays as MapHelper
import app.traffic.map.MapOverlays as MapListener
import app.util3.ViewUtils
import callback.ViewCallBack
import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.network.emergency.Emergency
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import au.gov.pelvedex.velrenix.network.lgadata.LGAItem
import au.gov.pelvedex.velrenix.network.lgadata.LGAProperties
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e as ServiceLocator
import com.bumptech.glide.filterItems
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.gms.maps.model.Marker
import com.livetrafficnsw.R
import app.markers.MarkerStyle
import trips.RouteCache

//
// Linked to LTMapFragment, decides which items are shown on the map for the current mode.
//
// Modes are
//
// Normal - default
// Routes
// Area
// Major incidents
//

class MapController : TrafficDataManager.TrafficDataListener, ViewCallBack {

    var mapHelper: MapListener? = null

    var mapFragment: LTMapFragment? = null

    var items: List<Item> = mutableListOf()

    var pendingAreaId = ""
    var pendingIncidentId = ""
    var pendingDataType = ""
    var selectedItem: Item? = null
    var mapReady = false

    var recenterPending = false

    // Whether map is in Following Mode or not (i.e. pending incidents shown).
    var followingMode = false

    // Route mode shows only the items of the selected route
    var routeMode = false

    // Area mode is like ROUTE mode, where we show only the items for area selection
    var areaMode = false

    // Major incidents mode
    var majorIncidentsMode = false

    var cameraPending: Boolean = false

    var participatingLgas: LGAFeed? = null

    var locationReady = false

    var hasNewData = false

    var lastRefreshMillis = 0L

    var previousItems: List<Item>? = null

    // The emergencies of the banner, from the last emergency answer.
    var pendingItems: List<Emergency> = emptyList()

    // The camera zoom, kept from before the map helper exists; 0 until the map is ready.
    var zoom = 0f

    // Trip and area details on the map are route and area mode.
    var showingTrip by ::routeMode
    var showingArea by ::areaMode
    @set:JvmName("setIsRouteMode")
    var isRouteMode by ::routeMode
    @set:JvmName("setIsAreaMode")
    var isAreaMode by ::areaMode

    val tripsOverlay get() = mapHelper

    @get:JvmName("displayItems")
    val displayItems get() = getDisplayItems()

    // An incident to open from the screen's arguments, handled like an incident push.
    var incidentId: String
        get() = pendingIncidentId
        set(value) {
            if (value.isNotEmpty()) {
                pendingIncidentId = value
                pendingDataType = "incident"
            }
        }

    // A tap on the map outside the markers closes the incident details.
    val mapClickListener = GoogleMap.OnMapClickListener {
        if (mapHelper?.hasSelectedMarker() == true) {
            mapFragment?.incidentDetailsBottomSheetHelper?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /** Keeps the incident, trip or area id of the push that opened the map, until data arrives. */
    fun handlePushNotification(notificationId: String, notificationType: String) {
        if (notificationId.isNotEmpty()) {
            pendingIncidentId = notificationId
            pendingDataType = notificationType
        }
    }

    fun isLocationEnabled() = ServiceLocator.locationManager.isLocationEnabled()

    fun updateZoom(zoom: Float) {
        this.zoom = zoom
        mapHelper?.onZoomChanged(zoom, getDisplayItems())
    }

    /** A recreated view shows the major incidents again when that mode is still on. */
    fun restoreHighLightedMajorIncidentMarkers() {
        if (majorIncidentsMode) {
            mapHelper?.onItemsChanged(emptySet(), emptySet(), getDisplayItems())
        }
    }

    /** The searched place changed: the selection is dropped and the items shown again. */
    fun selectPlace(place: PlaceResult?) {
        selectedItem = null
        mapFragment?.setSearchText(place?.displayText)
        ServiceLocator.incidentListViewDataManager.setDefaultPreferences()
        updateItems(items, false)
    }

    /** All councils, marked when they take part in the hazard feed, for the map options. */
    fun getLgaItems(): List<LGAItem> {
        val participating = participatingLgas?.features?.map { it.properties.name }?.toSet() ?: emptySet()
        return ServiceLocator.lgaDataManager.lgas.map {
            LGAItem(it.council, it.council, it.region, it.council in participating, it.properties ?: LGAProperties())
        }
    }

    fun getLastUpdatedText(resources: Resources?): String {
        resources ?: return ""
        val time = TrafficDataManager.lastUpdatedTime ?: return resources.getString(R.string.no_last_update)
        val text = DateFormat.format("h:mm a", time).toString()
        return resources.getString(R.string.last_updated, text)
    }

    /** A different route of the trip was chosen: the items and lists follow its incidents. */
    fun updateListsRoute() {
        updateItems(items, false)
    }

    fun onMapReady(mapHelper: MapHelper, mapFragment: LTMapFragment) {

        Log.e("m", "_PUSH_NOT_ onMapReady 1 $pendingIncidentId $mapReady")

        this.mapHelper = mapHelper
        this.mapFragment = mapFragment
        mapHelper.onZoomChanged(zoom, getDisplayItems())

        TrafficDataManager.addListener(this)
        mapReady = true

        Log.e("m", "_PUSH_NOT_ onMapReady 2 $pendingIncidentId $mapReady")


        // A pending push id can be set before the map exists; here the controller shows the
        // activity message and forces a reload so the push is handled once data arrives.
        if (pendingIncidentId.isNotEmpty() || pendingAreaId.isNotEmpty()) {
            mapFragment.showActivityMessage(View.VISIBLE)
            TrafficDataManager.stopPolling()
            // Stopping before starting restarts polling even if it was already running, so a fresh
            // data load comes back and dataUpdated can consume the pending push id or area id.
            TrafficDataManager.startPolling()
        }

    }

    fun getMajorIncidents(): ArrayList<Item> {
        return items.filterTo(ArrayList()) { it.isMajor }
    }

    fun showMajorIncidents() {

        ServiceLocator.analyticsService.logEvent(
            "view_major_incidents",
            "incidents_map"
        )

        // With no major incidents the mode is not entered, though the analytics event is still
        // logged.
        if (getMajorIncidents().isNotEmpty()) {
            majorIncidentsMode = true

            mapFragment?.hideFabs()
            mapHelper?.prepareForMajorIncidents()
            // The markers are redrawn from the display list, which now holds only the major ones.
            updateItems(items, false)
            mapFragment?.let {
                ViewUtils.hideFromAccessibility(it.binding!!.majorIncidentsButton)
                it.majorIncidentsBottomSheetHelper.show()
            }
        }
    }

    /**
     * The major incidents button is hidden while any filtered mode or selection is active, or when
     * there are no major incidents to show.
     */
    fun getFabVisibility(): Int {
        return if (routeMode ||
            areaMode ||
            majorIncidentsMode ||
            mapHelper?.hasSelectedMarker() == true ||
            getMajorIncidents().isEmpty())
            View.GONE
        else
            View.VISIBLE
    }

    fun animateFabs() {

        // No fade-in happens in route or area mode; helper.animated makes the fade run at most
        // once per helper.
        if (routeMode || areaMode) {
            return
        }

        mapFragment?.let { fragment ->
            fragment.animationHelper.let { helper ->

                val binding = helper.binding

                if (!helper.animated) {
                    helper.animated = true

                    // One animation instance is shared by all five views so they fade in together
                    // and the listener is attached once.
                    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
                    fadeInAnimation.duration = 500

                    val filterButton = binding.filterButton
                    val majorButton = binding.majorIncidentsButton
                    val listButton = binding.incidentListButton
                    val tripsButton = binding.tripsButton
                    val searchText = binding.searchEditText

                    filterButton.visibility = View.VISIBLE
                    searchText.visibility = View.VISIBLE
                    tripsButton.visibility = View.VISIBLE
                    listButton.visibility = View.VISIBLE
                    majorButton.visibility = (helper.controller as MapController).getFabVisibility()

                    fadeInAnimation.setAnimationListener(FabAnimationListener(helper))

                    filterButton.startAnimation(fadeInAnimation)
                    searchText.startAnimation(fadeInAnimation)
                    tripsButton.startAnimation(fadeInAnimation)
                    listButton.startAnimation(fadeInAnimation)
                    majorButton.startAnimation(fadeInAnimation)
                }

            }
        }

    }

    /**
     * The search bar's clear button: resets the stored location and the search text and restores
     * default list preferences.
     */
    override fun onClearClicked() {

        ServiceLocator.locationManager.let {
            it.location = null
            it.label = ""
        }

        mapFragment?.setSearchText("")

        ServiceLocator.incidentListViewDataManager.setDefaultPreferences()
    }

    fun setBottomNavVisible(visible: Boolean) {
        mapFragment?.listener?.setBottomNavVisible(visible)
    }

    fun showSearchText(placeListItem: PlaceListItem?) {
        mapFragment?.setSearchText(placeListItem?.displayText)

        // reset preferences when a new search is triggered
        ServiceLocator.incidentListViewDataManager.setDefaultPreferences()
    }

    override fun dataUpdated(newItemList: List<Item>) {

        Log.e("m", "_PUSH_NOT_ dataUpdated $mapReady [$pendingIncidentId] [$pendingDataType]")

        mapFragment?.showActivityMessage(View.GONE)

        // Push handling is deferred 120 ms through the fragment handler so it runs after the rest
        // of this update has refreshed items and views. An unknown pendingDataType posts nothing,
        // and the ids stay set until a later task clears them.
        if (mapReady && pendingIncidentId.isNotEmpty()) {

            when (pendingDataType) {
                "incident" -> {
                    mapFragment?.handler?.postDelayed(PushUpdateTask(this, INCIDENT), 120)
                }
                "route" -> {
                    mapFragment?.handler?.postDelayed(PushUpdateTask(this, TRIP), 120)
                }

                "area" -> {
                    mapFragment?.handler?.postDelayed(PushUpdateTask(this, AREA), 120)
                }

            }
        }

        // An area push is keyed by pendingAreaId alone. If both ids are set, two tasks are posted,
        // and each clears only the id it used.
        if (mapReady && pendingAreaId.isNotEmpty()) {
            mapFragment?.handler?.postDelayed(PushUpdateTask(this, ZOOM), 120)
        }


        if (routeMode) {

            // Refresh the calculation
            RouteCache.let {
                // Each route's incident list is rebuilt from the new data using the route's
                // geohash set and its start point.
                it.routes = it.routes.map { route ->
                    val origin = route.startLocation
                    val routeGeoHashSet = route.routeData.geoHashSet
                    val filteredItems = IncidentFilters.filterByGeoHash(routeGeoHashSet, newItemList, origin?.latLng)

                    route.copy(
                        routeData = route.routeData.copy(
                            incidentList = filteredItems
                        )
                    )
                }.toMutableList()
            }

            // Refresh top view
            mapFragment?.tripsBottomSheetHelper?.binding?.bottomSheetOverlayTrips?.tripsDetailView?.let {
                it.refreshItems()
                it.updateTabs()
            }

        }

        if (areaMode) {

            // Refresh the incident count
            AreaHolder.area.let {
                // The area's incident list is recomputed by distance from its centre within its
                // radius.
                AreaHolder.area = it.copy(
                    incidentList = IncidentFilters.filterByDistance(it.radius, it.centreLatLng, newItemList)
                )
            }

            // Refresh top view
            mapFragment?.tripsBottomSheetHelper?.binding?.bottomSheetOverlayTrips?.tripsDetailView?.let {
                it.refreshItems()
                it.updateTabs()
            }
        }

        // This runs after the route and area caches are refreshed because getDisplayItems reads
        // RouteCache and AreaHolder in those modes.
        updateItems(newItemList, false)

        mapFragment?.majorIncidentsBottomSheetHelper?.updateList()
        mapFragment?.animationHelper?.showOrHideMajorIncidentsButton()
        mapFragment?.incidentDetailsBottomSheetHelper?.let {
            // An open incident detail is closed on refresh, since its item may have changed or
            // gone away; a selected (pushed) incident that is still in the feed stays open.
            if (it.binding.bottomSheetOverlay.incidentDetailView.visibility == View.VISIBLE && newItemList.none { item -> item.id == selectedItem?.id }) {
                it.close()
            }
        }
        mapFragment?.updateLastUpdated()
        // inform views of new data

        mapFragment?.subViewHelper?.let {

            it.incidentList = newItemList

            it.savedTripsView?.let { savedTripsView ->
                savedTripsView.showItems(newItemList)
            }

            it.createTripsView?.let { createTripsView ->
                createTripsView.presenter.incidentList = newItemList
            }
        }

        // The driver alert service always receives the full unfiltered list.
        ServiceLocator.driverAlertService.allIncidents = newItemList
    }

    override fun dataUpdateFailed() {

        // Only a pending push is reported to the user. Ordinary refresh failures are silent, and
        // pendingIncidentId is cleared so the error dialog is not shown again on the next failure.
        if (pendingIncidentId.isNotEmpty()) {

            mapFragment?.showActivityMessage(View.GONE)

            when (pendingDataType) {
                "area" ->
                    mapFragment?.showErrorDialog(R.string.area_no_longer_exists)

                "incident" ->
                    mapFragment?.showErrorDialog(R.string.incident_no_longer_exists)

                "route" ->
                    mapFragment?.showErrorDialog(R.string.trip_no_longer_exists)
            }

            pendingIncidentId = ""

        }
    }

    override fun updateParticipatingLGAs(participatingLGAs: LGAFeed) {
        Log.d("m", "--updating participating LGAs : ${participatingLGAs.features.size}")
        this.participatingLgas = participatingLGAs
    }

    fun moveCameraToSelection() {

        // A recenter request takes priority and always zooms to 16.5 on the selected marker; the
        // flag is one-shot.
        if (recenterPending) {

            recenterPending = false
            mapHelper?.run {
                selectedMarker?.let {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(it.position, 16.5f)
                    )
                }
            }

        } else {

            // In filtered modes the view may be zoomed out to the whole set, so the camera also
            // zooms in to 15; in normal mode only the centre moves and the user's zoom is kept.
            val addFlag = majorIncidentsMode || routeMode || areaMode

            mapHelper?.run {

                googleMap.run {
                    selectedMarker?.position?.let {
                        if (addFlag) {
                            moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15.0f))
                        } else {
                            moveCamera(CameraUpdateFactory.newLatLng(it))
                        }
                    }
                }
            }
        }

    }

    fun zoomToFitItems() {

        // Each filtered mode fits its own set only while nothing is selected; otherwise the camera
        // goes to the selection.
        if (majorIncidentsMode && mapHelper?.hasSelectedMarker() == false) {
            // fit markers on the screen
            mapHelper?.showMajorIncidents(getMajorIncidents())

            return
        }

        if (routeMode && mapHelper?.hasSelectedMarker() == false) {
            mapHelper?.onItemsChanged(emptySet(), emptySet(), getDisplayItems())
            mapHelper?.showRoutes(RouteCache.routes)
            return
        }

        if (areaMode && mapHelper?.hasSelectedMarker() == false) {
            mapHelper?.onItemsChanged(emptySet(), emptySet(), getDisplayItems())
            mapHelper?.showArea(AreaHolder.area)
            return
        }

        moveCameraToSelection()

    }

    fun onSelectionChanged(markerType: MarkerStyle?, screenName: String = "", marker: Marker?) {

        // Following mode is derived from every selection, so selecting any other style (or null)
        // turns it off.
        followingMode = markerType == MarkerStyle.FOLLOWING

        applySelection(markerType, screenName, marker)

        // Following mode adds pending incidents to the display list, so markers are refreshed with
        // no added or removed items.
        if (followingMode) {
            mapHelper?.onItemsChanged(
                emptySet(),
                emptySet(),
                getDisplayItems()
            )
        }
    }

    fun applySelection(markerType: MarkerStyle?, screenName: String, marker: Marker?){

        marker?.run {

            // This is read before selectMarker. cameraPending is set only for the first selection
            // in a filtered mode, when the camera still shows the whole route, area or major set.
            val hadSelectedMarker = mapHelper?.hasSelectedMarker() ?: false
            mapHelper?.selectMarker(this, screenName)
            mapFragment?.hideFabs()
            mapFragment?.showIncidentDetail(tag as Item, markerType)

            if ((routeMode || areaMode || majorIncidentsMode) && !hadSelectedMarker) {
                cameraPending = true
            }
        }
    }

    fun getDisplayItems(): List<Item> {
        return when {

            // Once a marker is selected in major incidents mode, this falls through to later
            // branches; the else branch then adds the major incidents to the selected item.
            majorIncidentsMode == true && mapHelper?.hasSelectedMarker() == false -> {
                getMajorIncidents()
            }

            routeMode == true -> {
                if (mapHelper?.hasSelectedMarker() == false) {
                    // A selectedRouteIndex out of range yields no items rather than throwing.
                    val rev = RouteCache.routes.elementAtOrNull(RouteCache.selectedRouteIndex)
                    (rev?.routeData?.incidentList?.map { it.item } ?: emptyList())
                        .filterItems(ServiceLocator.preferenceService.selections)
                } else {
                    // With a marker selected, the full list is shown minus checking stations, rest
                    // areas and closed items, ignoring user filter selections.
                    items.filter { !it.isHeavyVehicleCheckingStation && !it.isRestArea && !it.closed }
                }
            }

            areaMode == true -> {
                if (mapHelper?.hasSelectedMarker() == false) {
                    AreaHolder.area.incidentList.map {
                        it.item
                    }.filterItems(ServiceLocator.preferenceService.selections)
                } else {
                    items.filter { !it.isHeavyVehicleCheckingStation && !it.isRestArea && !it.closed }
                }
            }

            else -> {

                val filteredItems = if (selectedItem != null) {
                    listOf(selectedItem!!)
                } else {
                    // this is for unselected state
                    items.filterItems(ServiceLocator.preferenceService.selections)
                }

                // Add major incidents to normal incidents
                if (majorIncidentsMode) {
                    filteredItems + getMajorIncidents()
                } else if (followingMode) {
                    // Following Mode means to show pending incidents on map.

                    // Only current incidents (from 'items') whose ids are pending are shown,
                    // the pending ids come from the saved data in DataRepository.

                    val dataRepository = ServiceLocator.preferenceService.repository as DataRepository
                    val pendingIncidents = dataRepository.pending
                    // Ids missing from the current items map to null and are dropped. Reversing
                    // puts the last stored pending id first.
                    val pendingItems = pendingIncidents.asReversed().map { incidentId -> items.find { it.id == incidentId } }
                    filteredItems + pendingItems.filterNotNull()
                } else {
                    filteredItems
                }
            }
        }
    }

    fun updateItems(
        newItems: List<Item>,
        showOverlays: Boolean
    ) {

        // The diff uses set semantics, so it depends on Item equality. Duplicates in newItems
        // collapse, and an item whose fields changed counts as both removed and added.
        val newSet = newItems.toMutableSet()
        val oldSet = items.toMutableSet()
        val removedItems = oldSet - newSet
        val addedItems = newSet - oldSet

        // items must be assigned before getDisplayItems, which filters the new list rather than
        // the old one.
        items = newItems
        val displayItems = getDisplayItems()

        mapFragment?.run {

            // Update the incident list when data refreshes
            // as the filtered data might differ from older one
            subViewHelper.incidentListView?.updateIncidents(getDisplayItems(), ArrayList(displayItems), showOverlays)

            // Update the trips detail view that is attached to this mapfragment
            // as it shows the list of items related to a 'map' created trip
            binding!!.bottomSheetOverlayTrips.root
                .findViewById<TripsDetailView>(R.id.tripsDetailView)
                .refreshItems()
        }

        // Update if u have  any custom map manager
        mapFragment?.updateClusterItems(getDisplayItems())

        mapHelper?.onItemsChanged(addedItems, removedItems, displayItems)

        // Route and area overlays are redrawn only on request; data refreshes pass false so
        // overlays are not rebuilt every poll.
        if (showOverlays) {
            mapHelper?.showRoutes(RouteCache.routes)
            mapHelper?.showArea(AreaHolder.area)
        }
    }

    fun trackViewState(resources: Resources, state: String?) {

        mapHelper?.run {

            if (hasSelectedMarker()) {

                val service = ServiceLocator.analyticsService
                val item = this.selectedItem
                val type =
                    if (item.isCamera) "camera_detail_modal" else "incident_detail_modal"
                val params = Bundle()

                AnalyticsService.addItemDetails(resources, params, item)

                params.putString("screen_name", type)
                params.putString("state", state)
                service.logBundleEvent(params, "view_state_changed")
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0

        // Push update task types
        private const val AREA = 0
        private const val ZOOM = 1
        private const val INCIDENT = 2
        private const val TRIP = 3
    }

}
