/*
 * Controls the map screen's bottom sheet and fills the trips sheet with either a route's details
 * or an area's details. bottomSheetBehavior is lateinit and must be assigned before initialize,
 * close, updatePadding or showTripsDetail runs. After binding the detail view, showTripsDetail
 * zooms at once if the sheet is already collapsed. Otherwise it sets awaitingCollapse and requests
 * a collapse, and MapBottomSheetCallback zooms when the collapse arrives. While paddingEnabled is
 * true, updatePadding keeps the map's bottom padding clear of the sheet.
 */
package app.map.sheet

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import au.gov.pelvedex.velrenix.map.LTMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import com.google.android.gms.maps.GoogleMap as MapController
import app.velrenix.map.MapController as MapPresenter
import app.ui.areas.AreaHolder
import app.incident.list.IncidentListAdapter
import app.util5.toggleBottomSheet
import trips.RouteCache
import trips.TripsClickListener
import tripsview.RouteListener
import app.util3.ViewUtils
import kotlin.math.max

class MapSheetController(
    val binding: FragmentMapBinding,
    val map: MapController,
    val mapPresenter: MapPresenter,
    val callbacks: Listeners,
    val mapFragment: LTMapFragment
){

    /**
     * Must be assigned from outside before any method below reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior : BottomSheetBehavior<*>
    /**
     * When false, updatePadding leaves the padding untouched; showTripsDetail sets it back to
     * true.
     */
    var paddingEnabled: Boolean = true
    var peekHeight = 0
    var isShown = false

    /** The sheet can be hidden. */
    fun initialize() {
        bottomSheetBehavior.isHideable = true
    }

    fun close() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    var pendingState = DEFAULT_STATE_CODE
    /**
     * Set by showTripsDetail when it has to request a collapse; MapBottomSheetCallback clears it
     * and zooms once the sheet reports STATE_COLLAPSED.
     */
    var awaitingCollapse = false

    fun updatePadding() {
        if(paddingEnabled) {
            val mapHeight = binding.root.measuredHeight
            val bottomSheetTop = binding.bottomSheetOverlayTrips.root.top
            val navBottomHeight =
                ViewUtils.getPixelSize(binding.root, R.dimen.navigation_bottom_height)
            val popupHeaderMargin =
                ViewUtils.getPixelSize(binding.root, R.dimen.popup_view_content_margin_top)
            com.bumptech.glide.e.b.v(
                "h",
                "setMapPadding. bottom sheet top $bottomSheetTop"
            )

            // The padding is the map height below the sheet top, minus the popup header margin,
            // but never less than the bottom navigation height. For example, map 2000, sheet top
            // 1400, margin 40 and nav 150 give max(560, 150) = 560. With the sheet top at 1900,
            // the result is max(60, 150) = 150.
            val padding = max(
                mapHeight - bottomSheetTop - popupHeaderMargin,
                navBottomHeight
            )

            map.setPadding(0, 0, 0, padding)
            // The last-update label gets the same padding, so it also sits above the sheet.
            binding.lastUpdateTextView.setPadding(0, 0, 0, padding)
        }
    }
    /**
     * Mode 0 shows the current route from RouteCache; any other mode shows AreaHolder's area.
     * analytics is the screen name that gets tracked.
     */
    fun showTripsDetail(mode: Int, analytics: String) {
        val view = binding.bottomSheetOverlayTrips

        paddingEnabled = true

        com.bumptech.glide.e.h.trackScreen(analytics)
        val detailView = view.tripsDetailView
        // Changing the selected route in the detail view makes the presenter refresh its lists for
        // that route.
        detailView.routeListener = RouteListener { mapPresenter.updateListsRoute() }
        detailView.listener = callbacks.incidentListListener
        detailView.tripsBottomSheetCallback = mapFragment
        detailView.visibility = View.VISIBLE
        val areaUpdateListener = callbacks.areasViewListener

        val viewHelper = detailView.viewHelper
        viewHelper.mode = mode
        detailView.areaUpdateListener = areaUpdateListener
        // Mode 0 labels the list as trip details, and any other mode labels it as area details.
        val listType =
            if (mode == 0) "view_trip_details" else "view_area_details"
        val adapter = IncidentListAdapter(detailView.listener, detailView, listType, true)
        detailView.adapter = adapter
        val tripsBinding = detailView.binding
        tripsBinding.recyclerView.adapter = adapter
        val resources = detailView.resources
        // For a route, the header shows the start location; for an area, it shows the area text
        // with its radius.
        tripsBinding.startLocationTextView.text = if (viewHelper.mode == 0)
            RouteCache.getCurrentRoute().startLocation?.displayText else AreaHolder.area.getDisplayTextWithRadius(
            resources
        )
        tripsBinding.startLocationTextView.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                detailView.resources,
                if (viewHelper.mode == 0) R.drawable.ic_location_a_small else R.drawable.ic_area_centre_location_pin,
                null
            ), null, null, null
        )
        // With a waypoint the middle row shows the waypoint and the end row shows the end; without
        // one the middle row shows the end and the end row is hidden. An area has no route rows.
        tripsBinding.wayPointTextView.text =
            if (viewHelper.mode != 0) null else if (RouteCache.getCurrentRoute().wayPoint != null) RouteCache.getCurrentRoute().wayPoint?.displayText else RouteCache.getCurrentRoute().endLocation?.displayText
        tripsBinding.wayPointTextView.visibility =
            if (viewHelper.mode == 0) View.VISIBLE else View.GONE

        tripsBinding.endLocationTextView.text =
            if (viewHelper.mode == 0) RouteCache.getCurrentRoute().endLocation?.displayText else null
        tripsBinding.endLocationTextView.visibility =
            if (viewHelper.mode == 0 && RouteCache.getCurrentRoute().wayPoint != null) View.VISIBLE else View.GONE
        // The tolls text comes from the route at selectedRouteIndex. If that index is out of
        // range, getOrNull and orEmpty give an empty string, which hides the tolls row below.
        val tollsAndHighwayText = if (viewHelper.mode == 0)
            (RouteCache.routes.getOrNull(RouteCache.selectedRouteIndex)?.getTollsHighwayText(
                detailView.resources
            ).orEmpty()) else ""

        viewHelper.tollsHighway = tollsAndHighwayText

        tripsBinding.tollsHighwaysTextView.text = tollsAndHighwayText
        tripsBinding.tollsHighwaysTextView.visibility =
            if (viewHelper.mode == 0 &&
                viewHelper.tollsHighway.isNotEmpty()
            )
            View.VISIBLE else View.GONE

        // For a route, the chosen trip is selected; for an area, the items are only reloaded.
        if (viewHelper.mode == 0) {
            detailView.selectTrip(RouteCache.selectedRouteIndex)
        } else {
            detailView.refreshItems()
        }

        // The divider and the route tabs follow the route count: two routes show tabs 1 and 2,
        // three show all three. The visibility of tab 1 is not changed here.
        tripsBinding.root.findViewById<View>(R.id.secondDivider)?.visibility =
            if (viewHelper.mode == 0
                && RouteCache.routes.size > 1) View.VISIBLE else View.GONE

        tripsBinding.route1TextView.setOnClickListener(
            TripsClickListener(
                detailView,
                0
            )
        )
        tripsBinding.route2TextView.visibility = if (viewHelper.mode == 0 &&
            RouteCache.routes.size > 1) View.VISIBLE else View.GONE
        tripsBinding.route2TextView.setOnClickListener(
            TripsClickListener(
                detailView,
                1
            )
        )
        tripsBinding.route3TextView.visibility = if (viewHelper.mode == 0 &&
            RouteCache.routes.size > 2) View.VISIBLE else View.GONE
        tripsBinding.route3TextView.setOnClickListener(
            TripsClickListener(
                detailView,
                2
            )
        )

        tripsBinding.recyclerView.adapter = detailView.adapter
        // If the sheet is already collapsed, setting the same state would not trigger a state
        // callback, so the zoom runs now. Otherwise it is deferred to MapBottomSheetCallback
        // through awaitingCollapse.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            mapPresenter.zoomToFitItems()
        } else {
            awaitingCollapse = true
            bottomSheetBehavior.run {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }


        callbacks.mapFragmentListener?.setBottomNavVisible(false)


        // From now on, back presses toggle the sheet through the behaviour's toggleBottomSheet
        // extension.
        callbacks.subViewHelperListener.backPressedHandler = bottomSheetBehavior::toggleBottomSheet
    }
    companion object {
        const val DEFAULT_STATE_CODE = 0
    }
}
