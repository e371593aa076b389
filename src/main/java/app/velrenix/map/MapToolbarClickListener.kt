/*
 * Handles a toolbar tap by the mode the listener was built with. Mode 0 opens map options, 1
 * driver alerts, 2 the incident list, 3 saved trips, 4 major incidents, and any other value the
 * emergency banner. Each branch first calls preventRepeatedButtonClick on its own button, then
 * passes the action to the fragment, its presenter or its sub-view helper. The saved trips and
 * emergency banner branches build their views here and add them to an overlay manager.
 */
package app.velrenix.map

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.emergency.EmergencyListAdapter
import app.markers.MarkerStyle
import app.traffic.map.OverlayRequest
import app.traffic.map.SubViewDismissListener
import app.ui.InsetsHelper
import app.util3.ViewUtils
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.mapoptions.emergencyBanner.EmergencyBannerView
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import com.livetrafficnsw.R

class MapToolbarClickListener(
    private val binding: FragmentMapBinding,
    private val mapFragment: LTMapFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The filter, driver alert and major incident bindings are nullable. When the view
                // is absent, the repeat guard is skipped but the action still runs.
                binding.filterButton?.preventRepeatedButtonClick()
                mapFragment.showMapOptions("incidents_map")
            }
            1 -> {
                binding.driverAlertsButton?.preventRepeatedButtonClick()
                mapFragment.subViewHelper.showDriverAlerts()
            }
            2 -> {
                binding.incidentListButton.preventRepeatedButtonClick()
                val view = binding.incidentListButton
                ViewUtils.hideFromAccessibility(view)
                mapFragment.subViewHelper.showIncidentList(
                    mapFragment.presenter.items,
                    mapFragment.presenter.displayItems, mapFragment, MarkerStyle.ALL
                )
            }
            3 -> {
                binding.tripsButton.preventRepeatedButtonClick()
                val view = binding.tripsButton
                ViewUtils.hideFromAccessibility(view)
                val subViewHelper = mapFragment.subViewHelper
                val itemList = mapFragment.presenter.items
                val context = subViewHelper.context
                com.bumptech.glide.e.h.trackScreen("saved_items_modal")
                // A new SavedTripsView is made on each tap and stored on the helper before setup.
                // showItems and the overlay then use that same instance through the helper's
                // property.
                val savedTripsView = SavedTripsView(context)
                subViewHelper.savedTripsView = savedTripsView
                savedTripsView.setup(subViewHelper)
                subViewHelper.savedTripsView?.showItems(itemList)
                // The fragment is registered as both the trips listener and the item click
                // listener. The overlay's dismiss listener gets the helper with mode 1.
                subViewHelper.tripsListener = mapFragment
                subViewHelper.itemClickListener = mapFragment
                subViewHelper.savedTripsView?.let {
                    // The overlay is added only if the helper's property is still non-null at this
                    // point.
                    context.overlayManager().addViewAsOverlay(
                        it,
                        OverlayRequest("saved_items_modal", SubViewDismissListener(subViewHelper, 1))
                    )
                }
            }
            4 -> {
                binding.majorIncidentsButton?.preventRepeatedButtonClick()
                mapFragment.presenter.showMajorIncidents()
            }
            else -> {
                binding.emergencyBannerButton.preventRepeatedButtonClick()
                // When the fragment has no context, the tap does nothing beyond the repeat guard.
                mapFragment.context?.let{
                    val bannerView = EmergencyBannerView(it)
                    val emergencyList = mapFragment.items
                    val bannerBinding = bannerView.binding
                    InsetsHelper.applyInsetMargins(bannerBinding.root)
                    val recyclerView = bannerBinding.emergencyBannerList
                    // The list uses a vertical linear layout and an adapter filled with the
                    // fragment's items.
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    val adapter = EmergencyListAdapter()
                    adapter.items = emergencyList
                    recyclerView.adapter = adapter
                    val header = bannerBinding.headerLayout
                    header.headerTextView.text = bannerView.context.getString(R.string.emergency_banner_header)
                    val closeButton = header.headerCancelButton
                    // The header's cancel button is shown and labelled with the close string,
                    // while the right action button is removed from the layout.
                    closeButton.visibility = View.VISIBLE
                    closeButton.text = closeButton.context.getString(R.string.close)
                    closeButton.setOnClickListener(androidx.navigation.i_2(closeButton, 3))
                    header.rightActionButton.visibility = View.GONE
                    mapFragment.overlayManager().addViewAsOverlay(bannerView)
                }
            }
        }
    }
}
