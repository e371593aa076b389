/*
 * Handles state changes of the major incidents list sheet. Expanding or collapsing reports a view
 * state, and a collapse requested through the controller refits the map and hides the bottom
 * navigation. Hiding the sheet leaves major incidents mode only when no marker is selected. It
 * then restores the major incidents button, the FABs, the full set of clusters and the bottom
 * navigation.
 */
package app.map.sheet

import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import app.util3.ViewUtils

/**
 * 地圖界面 - 重大事件列表回叫
 */
class MajorIncidentsSheetCallback(
        @JvmField val controller: MajorIncidentsSheetController,
        @JvmField val resources: Resources?
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        controller.mapPresenter.apply {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> trackViewState(resources!!, "big")
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    trackViewState(resources!!, "small")
                    // Only when the collapse was requested through onAction
                    if (controller.collapseRequested) {
                        // Cleared first, so only the collapse asked for by onAction refits the
                        // map.
                        controller.collapseRequested = false
                        zoomToFitItems()
                        setBottomNavVisible(false)
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    controller.bottomSheetBehavior.state
                    com.bumptech.glide.e.h.logEvent("modal_closed", "major_incidents_list_modal")
                    // While a marker is still selected, the mode is kept and nothing is redrawn,
                    // so closing the list with an item chosen leaves the map as it is.
                    if (majorIncidentsMode && mapHelper?.isSelected() == false) {
                        majorIncidentsMode = false
                        // The major incidents button is passed back to
                        // ViewUtils.showForAccessibility with its content description string once
                        // the mode ends.
                        mapFragment?.let { ViewUtils.showForAccessibility(it.binding!!.majorIncidentsButton, R.string.major_incident_content_description) }
                        animateFabs()
                        // The markers and, with empty added and removed sets, the lines are
                        // redrawn from the full display list after leaving major incidents mode.
                        mapFragment?.updateClusterItems(displayItems)
                        mapHelper?.onItemsChanged(emptySet(), emptySet(), displayItems)
                        setBottomNavVisible(true)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Uses the same threshold as the incident sheet: only offsets below 0.33, hidden ones
        // included, move the padding.
        if (slideOffset < 0.33f) {
            controller.updateMapPadding()
        }
    }
}
