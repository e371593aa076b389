/*
 * Manages what is drawn on a GoogleMap for the traffic screen: one selected incident marker,
 * incident polylines kept per item id, trip route lines with their start, waypoint and end
 * markers, and an area overlay. Selecting a marker first restores the previous one's unselected
 * icon, then logs an analytics event and swaps in the selected icon. Item updates remove the
 * polylines of removed items, redraw those of visible items, then hide every tagged line and show
 * only the visible ones. A cached zoom level records when the camera crosses zoom 13, where marker
 * icons switch between zoomed-out and full forms. Location markers go into the marker manager
 * collection only once newMarkerCollection has run; before that they are added straight to the
 * map.
 */
package app.traffic.map

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.maps.android.collections.MarkerManager
import au.com.pelrilix.laframework.util.system.ScreenUtil
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import app.analytics.AnalyticsService
import camera.CameraUpdates
import app.velrenix.map.IncidentClusterItem
import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.gms.maps.model.Marker as ClusterMarker
import com.google.android.gms.maps.model.LatLngBounds.Builder as LatLngBoundsBuilder
import com.google.android.gms.maps.model.MarkerOptions as MapMarkerOptions
import com.google.android.gms.maps.model.Polyline as MapPolyline
import com.google.android.gms.maps.model.PolylineOptions as MapPolylineOptions
import trips.RouteCache
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.model.EncodedPolyline
import com.livetrafficnsw.R
import java.util.ArrayList

/**
 * State and controller flow for the map sheet: marker selection, camera updates,
 * route/area/location overlays, item + user layers.
 */
class MapOverlays(
    private val context: Context,
    val map: MapController,
) {
    /**
     * Keyed by item id and read by onZoomChanged. Only items with an entry here get their icon
     * refreshed when the zoom crosses 13.
     */
    private val itemMarkers = mutableMapOf<String, ClusterMarker>()
    /**
     * Item.EMPTY marks no selection. selectMarker sets this only when the marker's tag is an Item.
     */
    var selectedItem: Item = Item.EMPTY
    /**
     * selectMarker sets this even when the tag is not an Item, and sets it to null when passed
     * null, leaving selectedItem as it was.
     */
    var selectedMarker: ClusterMarker? = null

    /**
     * One item can own several polylines, one per encoded path. Each line's tag is its item.
     */
    private val polylinesByItemId = mutableMapOf<String, ArrayList<MapPolyline>>()
    /**
     * Starts at 15, so full icons are used before the first zoom report. Read when a caller passes
     * a non-positive zoom, and by onZoomChanged to detect a crossing of 13.
     */
    private var zoomLevel = 15f

    val routePolylines = ArrayList<MapPolyline>()
    private val locationMarkers = ArrayList<ClusterMarker>()
    /**
     * Built with the same map at construction, so area drawing shares this map.
     */
    val areaOverlay = AreaOverlay(context, map)

    fun hasSelectedMarker(): Boolean = selectedMarker != null

    // The markers collection of the map's marker manager, for markers outside the clusters.
    private var markerCollection: MarkerManager.Collection? = null

    // Markers of followed incidents, shown from zoom 13 in.
    val pendingItems = ArrayList<ClusterMarker>()

    /**
     * googleMap and mapView both return the same map instance and add no state.
     */
    val googleMap get() = map
    val mapView get() = map

    // The selected marker is the one drawn on top.
    val topMarker get() = selectedMarker

    /**
     * Same result as hasSelectedMarker.
     */
    fun isSelected() = hasSelectedMarker()

    /** Forgets the selected marker, after its icon has been put back. */
    fun clearSelection() {
        selectedMarker = null
        selectedItem = Item.EMPTY
    }

    /** Major incidents mode starts from no selection. */
    fun prepareForMajorIncidents() {
        // deselectMarker must run first, because it reads selectedMarker to restore the icon. In
        // the reverse order the marker would keep its selected icon.
        deselectMarker()
        clearSelection()
    }

    /** Moves the camera so that all the major incidents are on screen. */
    fun showMajorIncidents(items: List<Item>) {
        // LatLngBounds.Builder.build throws when no point has been included, so an empty list must
        // return before it.
        if (items.isEmpty()) return
        val bounds = LatLngBoundsBuilder()
        items.forEach { bounds.include(LatLng(it.geometry.lat, it.geometry.lng)) }
        // A 60dp padding, converted to pixels, keeps edge markers off the screen border.
        map.moveCamera(CameraUpdates.newLatLngBounds(bounds.build(), ScreenUtil.convertDipToPix(context, 60f)))
    }

    /**
     * Shows the user's position when location may be used; otherwise asks for the permission
     * when prompt is true (the answer comes back with request code 99), or shows the whole state.
     */
    fun enableMyLocation(fragment: Fragment, prompt: Boolean) {
        val locationManager = com.bumptech.glide.e.e_2
        // With permission, the location layer is enabled and showUserLocation runs in startup
        // mode, which also starts location updates.
        if (locationManager.hasLocationPermission()) {
            map.isMyLocationEnabled = true
            showUserLocation(fragment, true)
        } else if (prompt) {
            locationManager.requestPermission(fragment)
        } else {
            resetCamera()
        }
    }

    /** Markers outside the clusters are added through their own collection of the marker manager. */
    fun newMarkerCollection(markerManager: MarkerManager) {
        // Each call replaces the collection. Markers added earlier stay in the old collection.
        markerCollection = markerManager.newCollection()
    }

    /**
     * Resets alpha and restores the unselected icon at the map's current zoom. The tag may be a
     * cluster item wrapping an Item, or a plain Item. Any other tag gets only the alpha reset.
     * selectedMarker itself is left set.
     */
    fun deselectMarker() {
        selectedMarker?.let {
            it.setAlpha(1.0f)
            val tag = it.tag
            if (tag is IncidentClusterItem) {
                updateMarkerIcon(
                    marker = it,
                    item = tag.item,
                    isSelect = false,
                    zoomLevel = map.cameraPosition.zoom
                )
            } else if (tag is Item) {
                updateMarkerIcon(it, tag, false, map.cameraPosition.zoom)
            }
        }
    }

    fun onItemsChanged(
        addedItemSet: Set<Item>,
        removedItemSet: Set<Item>,
        visibleItems: List<Item>,
    ) {
        // Steps run in this order: lines of removed items go first, visible items are redrawn,
        // then visibility is recomputed so only visible items' lines show.
        removedItemSet.forEach { removePolylines(it) }
        drawIncidentRoutes(visibleItems.toSet())
        updateVisiblity(visibleItems)
    }

    fun resetCamera() {
        val ne = NSW_BOUNDS.northeast
        val sw = NSW_BOUNDS.southwest
        // Example with NSW_BOUNDS: latitude (-28.17 + -33.99) / 2 = -31.08; longitude (140.97 +
        // 153.54) / 2 = 147.255.
        val centerLat = (ne.latitude + sw.latitude) / 2.0
        // The first branch handles bounds whose west edge lies east of the east edge, adding 360
        // to the east longitude before averaging.
        val centerLng =
            if (sw.longitude > ne.longitude) sw.longitude + (ne.longitude + 360.0) else (sw.longitude + ne.longitude)
        val center = LatLng(centerLat, centerLng / 2)
        val update = CameraUpdates.newLatLngZoom(center, 5f)
        map.animateCamera(update)
        // The cached zoom takes the target zoom; the map's idle listener stays the fragment's,
        // which reclusters the markers when the camera settles.
        zoomLevel = 5f
    }

    /**
     * A null marker still deselects the old one and clears selectedMarker. A marker whose tag is
     * not an Item becomes selected without analytics or an icon change.
     */
    fun selectMarker(marker: ClusterMarker?, screenName: String) {
        deselectMarker()
        val tag: Any? = marker?.tag
        if (tag is Item && marker != null) {
            val analytics = com.bumptech.glide.e.h
            val resources = context.resources
            val bundle = Bundle()
            AnalyticsService.addItemParams(resources, bundle, tag)
            // The event bundle carries the item parameters, the screen name and the item's
            // distance, logged as view_event_details.
            bundle.putString("screen_name", screenName)
            bundle.putFloat(
                "distance",
                AnalyticsService.distance(tag)
            )
            analytics.logEvent(bundle, "view_event_details")
            this.selectedItem = tag
            // Passing -1 makes updateMarkerIcon fall back to the cached zoom level.
            updateMarkerIcon(marker, tag, true, -1f)
        }
        this.selectedMarker = marker
    }

    internal fun updateMarkerIcon(
        marker: ClusterMarker,
        item: Item,
        isSelect: Boolean,
        zoomLevel: Float,
    ) {
        // A non-positive zoom means use the cache. Example: -1 at start-up becomes 15.
        val actualZoom = if (zoomLevel > 0f) zoomLevel else this.zoomLevel
        com.bumptech.glide.c.u(marker, context, item, isSelect, actualZoom)
    }

    internal fun removePolylines(item: Item) {
        // Lines are taken off the map before the list is dropped, so no drawn line is left without
        // a reference.
        polylinesByItemId[item.id]?.forEach(MapPolyline::remove)
        polylinesByItemId.remove(item.id)
    }

    internal fun drawIncidentRoutes(items: Set<Item>) {
        for (inci in items) {
            // Existing lines are removed before drawing, so calling this again for an item
            // replaces its lines instead of duplicating them.
            val hasExistingPolyline = polylinesByItemId[inci.id] != null
            if (hasExistingPolyline) {
                removePolylines(inci)
            }

            // A null or empty list draws nothing and leaves no entry for the item. Null entries in
            // the list are skipped.
            if (inci.properties.encodedPolylines?.isNotEmpty() == true) {
                for (item in inci.properties.encodedPolylines.filterNotNull()) {
                    // The encoded path string is decoded into points, which are then converted to
                    // map LatLng values.
                    val line: EncodedPolyline = EncodedPolyline(item.coords)
                    val mapPolylineOptions: MapPolylineOptions = MapPolylineOptions()
                    mapPolylineOptions.addAll(
                        line.decodePath().map {
                            LatLng(it.lat, it.lng)
                        }
                    )
                    mapPolylineOptions.color(context.getColor(com.bumptech.glide.d.b(inci)))
                    mapPolylineOptions.width(
                        ScreenUtil.convertDipToPix(context, 5f).toFloat())
                    val polyline = map.addPolyline(mapPolylineOptions)

                    // updateVisiblity relies on this tag: lines without a tag are redrawn, and
                    // only tagged lines are hidden.
                    polyline.tag = inci


                    val lines: ArrayList<MapPolyline>? = polylinesByItemId[inci.id]
                    // The item's list is created when its first polyline is added.
                    if (lines == null) {
                        this.polylinesByItemId.put(inci.id, ArrayList<MapPolyline>())
                    }

                    polylinesByItemId[inci.id]?.add(polyline)
                }
            }

        }
    }

    internal fun updateVisiblity(items: List<Item>) {
        Log.v("c", "updateVisiblity")
        // Every tagged line is hidden first, then the lines of items in the list are shown again.
        // Items not in the list keep their lines, hidden.
        polylinesByItemId.forEach { (_, lines) ->
            lines.forEach { line ->
                line.tag?.let {
                    line.isVisible = false
                }
            }
        }

        items.forEach { inci ->
            val lines: ArrayList<MapPolyline>? = polylinesByItemId.get(inci.id)
            // Redraw when any of the item's polylines has lost its tag
            if (lines?.any { it.tag == null } == true) {
                drawIncidentRoutes(com.bumptech.glide.e.e(inci))
            }

            // Only items that have encoded polylines are made visible.
            if (inci.properties.encodedPolylines?.isNotEmpty() == true) {
                polylinesByItemId[inci.id]?.forEach {
                    it.setVisible(true)
                }
            }
        }
    }

    fun showUserLocation(fragment: Fragment, startup: Boolean) {
        Log.v("c", "showUserLocation start")
        val locationManager = com.bumptech.glide.e.e_2
        // If location is available, the camera moves to the last known position at zoom 13, where
        // full icons are used. A null location leaves the camera where it is.
        if (locationManager.isAvailable()) {
            locationManager.requestLastLocation { location ->
                location?.let {
                    map.moveCamera(
                        CameraUpdates.newLatLngZoom(
                            LatLng(it.latitude, it.longitude),
                            13f
                        )
                    )
                }
                if (startup) {
                    locationManager.startLocationUpdates()
                }
            }
            return
        }
        // If location is not available, startup mode asks for permission; otherwise the camera
        // shows the whole state.
        if (startup) {
            locationManager.requestPermission(fragment)
        } else {
            resetCamera()
        }
    }

    internal fun addLocationMarker(latLng: LatLng?, icon: Int) {
        // A null position adds nothing.
        if (latLng == null) return
        val iconDescriptor = a4_2.g(icon)
        val markerOption: MapMarkerOptions = MapMarkerOptions()
        markerOption.position(latLng)
        markerOption.icon(iconDescriptor)
        // The icon is centred on the position rather than anchored at its bottom edge.
        markerOption.anchor(0.5f, 0.5f)
        // Falls back to the map itself when no collection has been created. Only a non-null result
        // is kept for clearRoutes.
        val marker = markerCollection?.addMarker(markerOption) ?: map.addMarker(markerOption)
        marker?.let { locationMarkers.add(it) }
    }

    fun clearRoutes() {
        // Removes both the route lines and the start, waypoint and end markers.
        routePolylines.forEach { it.remove() }
        routePolylines.clear()
        locationMarkers.forEach { it.remove() }
        locationMarkers.clear()
        Log.v("c", "clearing routes from map")
    }

    fun showArea(areaViewModel: AreaViewModel) {
        areaOverlay.show(areaViewModel)
    }

    fun showRoutes(routeViewModel: List<RouteViewModel>) {
        clearRoutes()
        // An empty list clears the old routes and leaves the camera where it is.
        if (routeViewModel.isEmpty()) {
            return
        }

        // The end marker's letter follows the stop count. With a waypoint the markers are a, b, c;
        // without one they are a, b.
        val locFinalIcon =
            when (routeViewModel[0].hasWayPoint) {
                true -> R.drawable.location_c
                false -> R.drawable.location_b
            }

        // Markers come from the first route only, and missing locations are skipped.
        addLocationMarker(routeViewModel[0].startLocation?.latLng, R.drawable.location_a)
        addLocationMarker(routeViewModel[0].wayPoint?.latLng, R.drawable.location_b)
        addLocationMarker(routeViewModel[0].endLocation?.latLng, locFinalIcon)

        val bounds = LatLngBoundsBuilder()
        Log.v("c", "drawing routes from map")

        // Colour and z-index depend on each route's index compared with
        // RouteCache.selectedRouteIndex. The width is 12dp.
        routeViewModel.forEachIndexed { index, route ->
            val data = route.routeData
            val polylineOption: MapPolylineOptions = MapPolylineOptions()
            polylineOption.addAll(data.routePath)
            polylineOption.color(
                context.getColor(
                    route.getRouteColor(index, RouteCache.selectedRouteIndex)
                ))
            polylineOption.zIndex(
                route.getZIndex(index, RouteCache.selectedRouteIndex))
            polylineOption.width(
                ScreenUtil.convertDipToPix(context, 12f).toFloat())
            polylineOption.visible(true)
            polylineOption.jointType(JointType.DEFAULT)

            routePolylines.add(map.addPolyline(polylineOption))
            // Corners of every route's bounds are included, so the camera fits all routes with a
            // 60dp padding.
            data.bounds.northeast.let {
                bounds.include(LatLng(it.lat, it.lng))
            }
            data.bounds.southwest.let {
                bounds.include(LatLng(it.lat, it.lng))
            }
        }

        val update = CameraUpdates.newLatLngBounds(
            bounds.build(),
            ScreenUtil.convertDipToPix(context, 60f)
        )

        map.moveCamera(update)
    }

    fun onZoomChanged(value: Float, itemList: List<Item>) {
        // Refreshes only when the zoom crosses 13 in either direction. Example: 12.5 to 13.2
        // refreshes; 13.2 to 14 does not. The cache is updated either way.
        val shouldUpdate = (zoomLevel < 13f && value >= 13f) || (zoomLevel >= 13f && value < 13f)
        this.zoomLevel = value
        if (shouldUpdate) {
            itemList.forEach {
                itemMarkers[it.id]?.apply {
                    val isSelected = it.id == selectedItem.id
                    com.bumptech.glide.c.u(this, context, it, isSelected, zoomLevel)
                }
            }
        }
    }

    companion object {
        /**
         * LatLngBounds takes the southwest corner first, then the northeast. JvmField exposes this
         * as a static field to Java.
         */
        @JvmField val NSW_BOUNDS: LatLngBounds = LatLngBounds(
            LatLng(-33.99, 140.97),
            LatLng(-28.17, 153.54)
        )
    }
}
