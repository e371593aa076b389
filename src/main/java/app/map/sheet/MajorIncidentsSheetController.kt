/*
 * Controls the bottom sheet that lists major incidents. It fills the list from the presenter,
 * opens the sheet collapsed, and sets the map and last-update text padding from the sheet's top
 * edge. initialize and show both reload the list, so the sheet reflects the presenter's major
 * incidents each time it opens. onAction either zooms to the top marker or requests a collapse,
 * which MajorIncidentsSheetCallback completes by refitting the map.
 */
package app.map.sheet

import android.util.Log
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import au.gov.pelvedex.velrenix.map.LTMapFragment
import app.incident2.ViewEventCallback
import camera.CameraUpdates
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import com.google.android.gms.maps.GoogleMap as MapController
import kotlin.math.max
import app.velrenix.map.ActivityHost
import app.velrenix.map.MapController as AppMapPresenter
import app.util3.ViewUtils

/**
 * 地圖 - 地圖重點事件
 */
class MajorIncidentsSheetController (
        @JvmField val binding: FragmentMapBinding,
        @JvmField val map: MapController,
        @JvmField val mapPresenter: AppMapPresenter,
        @JvmField val listener: ActivityHost?,
        @JvmField val mapFragment: LTMapFragment?,
        @JvmField val listFragment: LTMapFragment?
) : ViewEventCallback {
    /**
     * Must be set before initialize, which reads it first.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    @JvmField var lastState = 0
    @JvmField var collapseRequested = false
    /**
     * When false, updateMapPadding does nothing and both the map and the last-update text keep
     * their last padding.
     */
    @JvmField var paddingEnabled = true
    @JvmField var peekHeight = 0
    /**
     * Set true by show; nothing in this class sets it back to false.
     */
    @JvmField var isShown = false

    /** The sheet can be hidden, and starts with the current major incidents. */
    fun initialize() {
        bottomSheetBehavior.isHideable = true
        updateList()
    }

    fun close() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Opens the list of major incidents, collapsed over the map. */
    fun show() {
        updateList()
        isShown = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        listener?.setBottomNavVisible(false)
        updateMapPadding()
    }

    fun updateList() {
        binding.bottomSheetOverlayMajorIncidents.majorIncidentsView.setup(mapPresenter.getMajorIncidents())
    }

    override fun onAction() {
        mapPresenter.apply {
            // Collapsed: animate to the top marker at zoom 16.5. Any other state: set the flags
            // and collapse, leaving the refit to the callback.
            when(bottomSheetBehavior.state) {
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
        if (paddingEnabled) {
            val bottomSheet = binding.bottomSheetOverlayMajorIncidents.root
            val height = binding.root.measuredHeight
            val top = bottomSheet.top
            val minHeight = ViewUtils.getPixelSize(binding.root, R.dimen.navigation_bottom_height)
            val topOffset = ViewUtils.getPixelSize(binding.root, R.dimen.popup_view_content_margin_top)
            // Fails if the log service is not initialized yet
            com.bumptech.glide.e.b
            Log.v("e", "setMapPadding. bottom sheet top " + top)
            // For example, height 1800, top 1200 and topOffset 40 give 560. A sheet near the
            // bottom edge still yields at least the navigation bar height.
            val bottom = max(height - top - topOffset, minHeight)
            map.setPadding(0, 0, 0, bottom)
            // Update last update text padding
            binding.lastUpdateTextView.setPadding(0, 0, 0, bottom)
        }
    }
}
