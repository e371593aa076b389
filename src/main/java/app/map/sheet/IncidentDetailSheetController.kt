/*
 * Drives the bottom sheet that shows one incident or camera over the map. It fills the detail
 * view, sets the sheet's peek height and state, and keeps the map padding in step with the sheet's
 * top edge. bottomSheetBehavior must be assigned before initialize or any other call. onAction,
 * called by the detail view, either zooms to the top marker or sets collapseRequested before
 * collapsing. IncidentDetailSheetCallback reads and clears that flag when the collapse lands.
 */
package app.map.sheet

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.incident2.IncidentDataPresenter
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import au.gov.pelvedex.velrenix.map.LTMapFragment
import app.incident2.ViewEventCallback
import camera.CameraUpdates
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import com.google.android.gms.maps.GoogleMap as MapController
import kotlin.math.max
import app.markers.MarkerStyle
import app.velrenix.map.ActivityHost
import app.velrenix.map.MapController as AppMapPresenter
import app.util3.ViewUtils

/**
 * 地圖 - 事件詳情介面
 */
class IncidentDetailSheetController(
        @JvmField val binding: FragmentMapBinding,
        @JvmField val map: MapController,
        @JvmField val mapPresenter: AppMapPresenter,
        @JvmField val listener: ActivityHost?,
        @JvmField val mapFragment: LTMapFragment?,
) : ViewEventCallback {

    /**
     * Assigned from outside; any member that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    @JvmField var lastTop = 0
    @JvmField var lastState = 0
    /**
     * Set true by onAction just before it collapses the sheet, so the callback can tell that
     * collapse from one made by dragging.
     */
    @JvmField var collapseRequested = false
    /**
     * Records the list the shown item was picked from; it becomes NONE when showIncidentDetails
     * gets a null style.
     */
    @JvmField var filterMode: MarkerStyle = MarkerStyle.ALL
    @JvmField val handler = Handler(Looper.getMainLooper())
    // The collapsed height for incidents, and the taller one for cameras with their image.
    @JvmField var incidentPeekHeight = 0
    @JvmField var cameraPeekHeight = 0

    /** The sheet can be hidden, and the detail view's actions come here. */
    fun initialize() {
        bottomSheetBehavior.isHideable = true
        binding.bottomSheetOverlay.incidentDetailView.listener = this
    }

    fun close() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Shows the incident in the collapsed sheet; callback tells which list it was picked from. */
    fun showIncidentDetails(incident: Item, callback: MarkerStyle?) {
        filterMode = callback ?: MarkerStyle.NONE
        val detailView = binding.bottomSheetOverlay.incidentDetailView
        // A new presenter is built for each incident, so the bind and camera calls below read the
        // new item rather than the previous one.
        detailView.dataPresenter = IncidentDataPresenter(detailView, incident, detailView.cameraDetailModal)
        detailView.bindDetails()
        detailView.updateCameraControls()
        detailView.visibility = View.VISIBLE
        // For example, with cameraPeekHeight 600 and incidentPeekHeight 300, a camera collapses to
        // 600 px and any other item to 300 px.
        bottomSheetBehavior.peekHeight = if (incident.isCamera) cameraPeekHeight else incidentPeekHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        listener?.setBottomNavVisible(false)
        // Padding is applied at once from the sheet's current top rather than waiting for an
        // onSlide callback.
        updateMapPadding()
    }

    override fun onAction() {
        mapPresenter.apply {
            // A tap while the sheet is collapsed only animates to the top marker at zoom 16.5 and
            // leaves the sheet as it is. From any other state the sheet is collapsed, and the
            // callback refits the map when that collapse arrives.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mapHelper?.let { helper ->
                        helper.topMarker?.run {
                            helper.mapView.animateCamera(CameraUpdates.newLatLngZoom(position, 16.5f))
                        }
                    }
                }
                else -> {
                    collapseRequested = true
                    recenterPending = true
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    fun updateMapPadding() {
        val bottomSheet = binding.bottomSheetOverlay.root
        val height = binding.root.measuredHeight
        val top = bottomSheet.top
        val minHeight = ViewUtils.getPixelSize(binding.root, R.dimen.navigation_bottom_height)
        val topOffset = ViewUtils.getPixelSize(binding.root, R.dimen.popup_view_content_margin_top)
        // Fails if the log service is not initialized yet
        com.bumptech.glide.e.b
        Log.v("c", "setMapPadding. bottom sheet top " + top)
        // The padding is the height the sheet covers less the top margin, never below the
        // navigation bar height. With height 2000, top 1400 and topOffset 40 it is 560. With top
        // 1950 the result, 10, is raised to minHeight.
        val bottom = max(height - top - topOffset, minHeight)
        map.setPadding(0, 0, 0, bottom)
        // Update last update text padding
        binding.lastUpdateTextView.setPadding(0, 0, 0, bottom)
    }
}
