/*
 * Handles a click on one of the manage-notifications screen's controls, with the action code given
 * at construction choosing what happens. ACTION_CLOSE logs the close and hides the last overlay.
 * ACTION_UPDATE reads the presenter's current state and sends an update command for either a trip
 * or an area. Any other code passes null to the view's showScheduleDetail. The presenter owns the
 * state, the selected type, the view models and the response callbacks; this listener only reads
 * them, except that it writes a view model back after giving it a new notification id.
 */
package app.notifications

import android.view.View

import au.com.pelrilix.laframework.store.BaseStoreAction
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.network.pushnotification.areas.UpdateAreaNotificationCommand
import au.gov.pelvedex.velrenix.network.pushnotification.trips.UpdateTripNotificationCommand
import au.gov.pelvedex.velrenix.notifications.ManageNotificationView

import app.ui.areas.AreaHolder

import com.livetrafficnsw.R

import java.util.UUID

/**
 * The action is fixed for each listener, so each control needs its own instance built with one of
 * the companion codes or some other value.
 */
class ManageNotificationClickListener(val manageView: ManageNotificationView, val action: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_CLOSE -> {
                com.bumptech.glide.e.h.logScreenEvent("modal_closed", "manage_notifications")
                manageView.context.overlayManager().hideLastOverlay()
            }
            ACTION_UPDATE -> {
                val presenter = manageView.presenter
                val presenterView = presenter.view
                val state = presenter.state
                // Saving with notifications on but no schedules is refused with a message and
                // sends nothing. With notifications off, an empty list still goes through; for
                // example, enabled=false with [] still runs the command.
                if (state.isNotificationEnabled && state.scheduleList.isEmpty()) {
                    presenterView.showMessage(R.string.notification_schedule_empty)
                } else {
                    // The loader is shown before the command runs. Hiding it again is left to the
                    // presenter's tripCallback or areaCallback, which clear it on both success and
                    // failure.
                    presenterView.setLoaderVisibility(View.VISIBLE)
                    // Only TYPE_ROUTE (0) takes the trip path; every other selectedType value is
                    // sent as an area.
                    when (presenter.selectedType) {
                        ManageNotificationPresenter.TYPE_ROUTE -> {
                            // Analytics records the state that is about to be sent, before any new
                            // notification id is assigned or the request starts.
                            presenter.logNotificationChange(presenter.routeViewModel.routeData.id, "trip")
                            val pushService = com.bumptech.glide.e.l
                            var routeViewModel = presenter.routeViewModel
                            val isEnabled = presenter.state.isNotificationEnabled
                            val scheduleList = presenter.state.scheduleList
                            val callback = presenter.tripCallback
                            // a route without a notification id gets a fresh one first
                            if (routeViewModel.notificationId == "") {
                                routeViewModel = com.bumptech.glide.e.j.updateRouteNotificationId(
                                        routeViewModel, UUID.randomUUID().toString(), false
                                )
                                // The route with its new id is stored back on the presenter, so a
                                // later save on this screen sends the same id instead of
                                // generating another.
                                presenter.routeViewModel = routeViewModel
                            }
                            // The schedule list is passed as a fresh mutable copy, so the command
                            // does not hold the presenter's own state list.
                            UpdateTripNotificationCommand(
                                    BaseStoreAction.getNextActionId(),
                                    pushService.token,
                                    routeViewModel, isEnabled, scheduleList.toMutableList(), callback
                            ).execute()
                        }
                        else -> {
                            presenter.logNotificationChange(presenter.areaViewModel.areaName, "area")
                            val pushService = com.bumptech.glide.e.l
                            var areaViewModel = presenter.areaViewModel
                            val isEnabled = presenter.state.isNotificationEnabled
                            val scheduleList = presenter.state.scheduleList
                            val callback = presenter.areaCallback
                            // an area without a notification id gets a fresh one first
                            if (areaViewModel.notificationId == "") {
                                areaViewModel = com.bumptech.glide.e.j.updateAreaNotificationId(
                                        areaViewModel, UUID.randomUUID().toString()
                                )
                                // presenter.areaViewModel is updated here, so repeated saves
                                // from the same presenter reuse the new id.
                                presenter.areaViewModel = areaViewModel
                                // Only this area path writes to AreaHolder.area; the route path
                                // has no matching write.
                                AreaHolder.area = areaViewModel
                            }
                            // Unlike the trip path, the area command receives the presenter's list
                            // itself rather than a copy.
                            UpdateAreaNotificationCommand(
                                    BaseStoreAction.getNextActionId(),
                                    pushService.token,
                                    areaViewModel, isEnabled, scheduleList, callback
                            ).execute()
                        }
                    }
                }
            }
            else -> manageView.showScheduleDetail(null)
        }
    }

    /**
     * ACTION_UPDATE is 0 and ACTION_CLOSE is 1.
     */
    companion object {
        const val ACTION_UPDATE = 0
        const val ACTION_CLOSE = 1
    }
}
