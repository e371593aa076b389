/*
 * Reacts to the map's bottom sheet changing state or sliding, and drives the map presenter through
 * the sheet controller it is given. Expanding or collapsing records a view-state event. A collapse
 * that the controller flagged with awaitingCollapse also zooms the map to its items and hides the
 * bottom navigation. Hiding the sheet while a route or area is shown, with no selected trip
 * marker, ends that mode and restores the default map. Sliding near the bottom makes the
 * controller recompute the map padding.
 */
package app.map.sheet

import android.content.res.Resources
import android.view.View
import app.util3.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import trips.RouteCache

class MapBottomSheetCallback(
    private val sheetController: MapSheetController,
    private val resources: Resources?
) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, state: Int) {

        with(sheetController) {
            val presenter = mapPresenter
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // resources is nullable but is forced non-null here and on collapse, so a null
                    // value passed to the constructor throws on the first expand or collapse.
                    presenter.trackViewState(resources!!, "big")
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    presenter.trackViewState(resources!!, "small")
                    // MapSheetController.showTripsDetail sets this flag when it requests a
                    // collapse. Clearing it first means the zoom runs once per request, not on
                    // every later collapse.
                    if (awaitingCollapse) {
                        awaitingCollapse = false
                        presenter.zoomToFitItems()
                        presenter.setBottomNavVisible(false)
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    bottomSheetBehavior.state
                    if (presenter.isRouteMode || presenter.isAreaMode) {
                        val overlay = presenter.tripsOverlay
                        // While a marker is selected, the route or area mode stays active even
                        // though the sheet is hidden.
                        if (overlay != null && overlay.hasSelectedMarker().not()) {
                            presenter.tripsOverlay?.clearRoutes()

                            presenter.tripsOverlay?.let {
                                val areaLayer = it.areaOverlay
                                areaLayer.circle?.remove()
                                areaLayer.marker?.remove()
                            }

                            presenter.isRouteMode = false
                            presenter.isAreaMode = false
                            com.bumptech.glide.e.h.trackEvent(
                                "modal_closed",
                                "view_area_details"
                            )
                            presenter.mapFragment?.run {
                                ViewUtils.showForAccessibility(
                                    binding!!.majorIncidentsButton,
                                    R.string.major_incident_content_description
                                )
                            }

                            presenter.animateFabs()
                            // The cached routes are cleared before the cluster items and the
                            // overlay are refreshed from getDisplayItems.
                            RouteCache.setRoutes(listOf())
                            presenter.mapFragment?.updateClusterItems(presenter.getDisplayItems())
                            presenter.tripsOverlay?.onItemsChanged(
                                emptySet(),
                                emptySet(),
                                presenter.getDisplayItems()
                            )
                            presenter.setBottomNavVisible(true)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Only below a third of the way up (for example, offset 0.2) does the padding follow the
        // sheet. Above 0.33 the padding keeps its last value.
        if (slideOffset < 0.33f) {
            sheetController.updatePadding()
        }
    }
}
