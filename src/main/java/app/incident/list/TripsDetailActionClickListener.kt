/*
 * Handles taps on the trips detail header buttons, choosing the branch from the action code given
 * at construction: 0 saves or manages notifications, 1 edits the area, and any other value
 * deletes. Each branch first blocks its button for 1500 ms to absorb repeated taps. Work continues
 * only when a listener is present; the listener is cast to TripsDetailView, and that view's helper
 * supplies the host view and the selection type. A selection type of 0 works on the selected route
 * in RouteCache, and any other value works on AreaHolder.area.
 */
package app.incident.list

import android.os.Bundle
import android.view.View

import au.com.pelrilix.laframework.store.BaseStoreAction
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.databinding.ViewIncidentTripsHeaderItemBinding
import au.gov.pelvedex.velrenix.network.pushnotification.areas.GetAreaNotificationDetailsCommand
import au.gov.pelvedex.velrenix.network.pushnotification.trips.GetTripNotificationDetailsCommand
import au.gov.pelvedex.velrenix.trips.TripsDetailView

import app.ui.areas.AreaHolder
import header.TripsHeaderListener
import notifications.NotificationDetailsCallback
import trips.RouteCache

import com.bumptech.glide.e

class TripsDetailActionClickListener(
    val binding: ViewIncidentTripsHeaderItemBinding,
    val listener: TripsHeaderListener?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                binding.saveButtonLayout.apply {
                    isClickable = false
                    // Clickability returns through a delayed post on the button, so a second tap
                    // within 1.5 seconds does nothing.
                    postDelayed({ isClickable = true }, 1500)
                }

                listener?.let {
                    // Any listener that is not a TripsDetailView makes this cast throw
                    // ClassCastException.
                    val view = it as TripsDetailView

                    val viewHelper  =  view.viewHelper

                    val resources = view.resources

                    // Dialogs and notification requests go to the helper's detailView, not to the
                    // listener view itself.
                    val host = viewHelper.detailView as TripsDetailView

                    val selectedIndex = viewHelper.selectionType

                    // A selection type of 0 means trip mode; every other value falls through to
                    // area mode.
                    if (selectedIndex == 0)  {
                        // RouteCache.selectedRouteIndex must be a valid index into
                        // RouteCache.routes, or this lookup throws.
                        val routeSelected =
                            RouteCache.routes[RouteCache.selectedRouteIndex].routeData.isRouteSaved
                        if (routeSelected) {
                            val model = RouteCache.routes[RouteCache.selectedRouteIndex]
                            // An empty notification id opens manage-notifications directly. A
                            // non-empty id opens the trip and fetches its notification details
                            // first. The last trackViewDetails argument records which of the two
                            // paths was taken.
                            if (model.notificationId.isEmpty()) {
                                e.h.trackViewDetails(model.routeData.routeName.orEmpty(), "trip", "view_trip_details", false)
                                host.showManageNotifications(selectedIndex, routeViewModel = model)
                            } else {
                                e.h.trackViewDetails(model.routeData.routeName.orEmpty(), "trip", "view_trip_details", true)
                                host.openTrip(0, false)
                                // The final argument is 1 here for a trip and 0 in the area
                                // branch.
                                val callback = NotificationDetailsCallback(host, resources, selectedIndex, model, 1)
                                val pushNotificationService = e.l
                                // Each request gets a new action id from BaseStoreAction, and the
                                // push service token is read at the moment of the tap.
                                GetTripNotificationDetailsCommand(
                                    BaseStoreAction.getNextActionId(),
                                    pushNotificationService.token,
                                    model,
                                    callback
                                ).execute()
                            }
                        } else {
                            val analyticsService = e.h
                            // The reported trip index is one-based; for example, selected index 2
                            // of 4 routes sends trip_index 3 and route_count 4.
                            val index = RouteCache.selectedRouteIndex + 1
                            val count = RouteCache.routes.size
                            analyticsService.trackEventWithBundle(Bundle().apply {
                                putInt("trip_index", index)
                                putInt("route_count", count)
                                putString("screen_name",
                                    "view_trip_details")
                            }, "open_save_trip_view")

                            // A route that is not saved goes to the save dialog instead of
                            // notification handling.
                            host.showSaveDialog(selectedIndex)
                        }
                    } else {
                        // Area mode follows the same saved / notification-id decision as trip
                        // mode, but uses AreaHolder.area and area event names.
                        if (AreaHolder.area.isAreaSaved) {

                            val model = AreaHolder.area

                            if (model.notificationId.isEmpty()) {
                                e.h.trackViewDetails(
                                    model.areaName,
                                    "area",
                                    "view_area_details",
                                    false
                                )
                                host.showManageNotifications(
                                    selectedIndex,
                                    model
                                )
                            } else {
                                host.openTrip(0, false)
                                e.h.trackViewDetails(
                                    model.areaName,
                                    "area",
                                    "view_area_details",
                                    true
                                )
                                val callback =
                                    NotificationDetailsCallback(host, resources, selectedIndex, model, 0)
                                val pushNotificationService = e.l
                                GetAreaNotificationDetailsCommand(
                                    BaseStoreAction.getNextActionId(),
                                    pushNotificationService.token,
                                    model,
                                    callback
                                ).execute()
                            }
                        } else {
                            e.h.trackEvent("open_save_area_view", "view_area_details")
                            host.showSaveDialog(selectedIndex)
                        }
                    }
                }
            }
            // Editing ignores the selection type and always edits AreaHolder.area.
            1 -> {
                binding.editButton.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }

                listener?.let {
                    val view = it as TripsDetailView

                    e.h.trackEvent("edit_area", "view_area_details")

                    val createAreasView = CreateAreasView(view.context)
                    createAreasView.setup(AreaHolder.area)
                    // The overlay reports its changes through the detail view's
                    // areaUpdateListener.
                    createAreasView.listener = view.areaUpdateListener
                    view.context.overlayManager().addViewAsOverlay(createAreasView)
                }
            }
            else -> {
                // Reached for every action value other than 0 and 1.
                binding.deleteButton.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }

                listener?.let {
                    val view = it as TripsDetailView

                    val viewHelper  =  view.viewHelper

                    val host = viewHelper.detailView as TripsDetailView

                    val selectedIndex = viewHelper.selectionType

                    // Both branches make the same confirmDelete call; only the tracked event name
                    // differs.
                    if (selectedIndex == 0)  {
                        e.h.trackEvent("delete_trip", "view_trip_details")
                        host.confirmDelete(selectedIndex)
                    } else {
                        e.h.trackEvent("delete_area", "view_area_details")
                        host.confirmDelete(selectedIndex)
                    }
                }
            }
        }
    }
}
