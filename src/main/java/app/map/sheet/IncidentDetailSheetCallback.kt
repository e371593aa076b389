/*
 * Reacts to the incident detail sheet's state changes and drags, using the shared map presenter
 * and IncidentDetailSheetController. Expanding or collapsing reports a view state. Hiding the
 * sheet clears the selection and restores the map for the presenter's mode, checked in this order:
 * major incidents, route, area, then the plain map.
 */
package app.map.sheet

import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 地圖界面 - 事件詳細介面回叫
 */
class IncidentDetailSheetCallback(
        @JvmField val controller: IncidentDetailSheetController,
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
                        // The flag is cleared before refitting, so a later collapse made by
                        // dragging does not zoom the map again.
                        controller.collapseRequested = false
                        zoomToFitItems()
                        setBottomNavVisible(false)
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    com.bumptech.glide.e.h.logEvent("modal_closed", "incident_detail_modal")
                    // The presenter's selected item is cleared on every hide, whatever mode branch
                    // follows.
                    selectedItem = null
                    if (majorIncidentsMode) {
                        if (mapHelper?.isSelected() == true) {
                            showMajorIncidents()
                        }
                    } else if (routeMode) {
                        // Route mode returns to details tab 0 and area mode to tab 1, each only
                        // while the map helper still reports a selection.
                        if (mapHelper?.isSelected() == true) {
                            mapHelper?.clearSelection()
                            mapFragment?.showDetailsTab(0, false)
                        }
                    } else if (areaMode) {
                        if (mapHelper?.isSelected() == true) {
                            mapHelper?.clearSelection()
                            mapFragment?.showDetailsTab(1, false)
                        }
                    } else {
                        // Following mode ends when the sheet closes. The helper gets empty added
                        // and removed sets with the full display list, so the map is redrawn from
                        // displayItems.
                        if (followingMode) {
                            followingMode = false
                            mapHelper?.onItemsChanged(emptySet(), emptySet(), displayItems)
                        }
                        mapHelper?.deselectMarker()
                        mapHelper?.clearSelection()
                        animateFabs()
                        setBottomNavVisible(true)
                        // locationReady is consumed once here, so the fragment's clusters are
                        // rebuilt from the presenter's current display items only on the first
                        // hide after it is set.
                        if (locationReady) {
                            mapFragment?.let { it.updateClusterItems(it.presenter.displayItems) }
                            locationReady = false
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // BottomSheetBehavior reports -1 when hidden, 0 when collapsed and 1 when expanded. So
        // padding follows drags between hidden and a third of the way up, and past 0.33 the last
        // padding is kept.
        if (slideOffset < 0.33f) {
            controller.updateMapPadding()
        }
    }
}
