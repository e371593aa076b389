package app.route

import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.notifications.ManageNotificationView
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import com.bumptech.glide.e as ServiceLocator
import com.livetrafficnsw.R
import kotlin.jvm.internal.Ref
import trips.ModalDismissListener

/**
 * Implementations must be a TripsDetailView; the default method casts this to that type.
 */
interface ManageNotificationLauncher {
    /**
     * Launches the "Manage Notifications" view as an overlay.
     * @param routeViewModel the selected route that the notifications are being managed for, only needed for route type.
     * @param areaViewModel the selected area that the notifications are being managed for, only needed for area type.
     * @param notificationsType type of notification can be 0 (route) or 1 (area)
     */
    fun showManageNotifications(notificationsType: Int, areaViewModel: AreaViewModel = AreaViewModel.EMPTY, area: Area = Area.EMPTY, routeViewModel: RouteViewModel = RouteViewModel.EMPTY, route: Route = Route.EMPTY) {

        (this as TripsDetailView).apply {
            ServiceLocator.analyticsService.logScreen("manage_notifications")

            // The view is held in a Ref so that ModalDismissListener gets a shared holder for it.
            val manageNotificationView = Ref.ObjectRef<ManageNotificationView>()
            val notificationView = ManageNotificationView(context)
            manageNotificationView.element = notificationView

            val presenter = notificationView.presenter
            if (notificationsType == 0) {
                presenter.routeViewModel = routeViewModel
                presenter.selectedType = 0
                val titleString = R.string.title_text_trip
                // A stored Route replaces the presenter's enabled flag and schedule. Route.EMPTY
                // only sets the title, leaving the other state fields as they were.
                presenter.updateState(if(route != Route.EMPTY){
                    presenter.state.copy(
                        title = titleString,
                        isNotificationEnabled = route.enabled,
                        scheduleList = route.schedule)
                }else{
                    presenter.state.copy(title = titleString)
                })
                // Listeners are bound only after updateState, so the first state they see already has
                // the title and schedule.
                notificationView.bindListeners()
            } else {
                // Any value other than 0 takes this area branch, not only 1.
                presenter.areaViewModel = areaViewModel
                presenter.selectedType = 1
                val titleString = R.string.title_text_area
                presenter.updateState(if(area != Area.EMPTY){
                    presenter.state.copy(
                        title = titleString,
                        isNotificationEnabled = area.enabled,
                        scheduleList = area.schedule
                    )
                }else{
                    presenter.state.copy(title = titleString)
                })
                notificationView.bindListeners()
            }

            // The listener gets both the view holder and this TripsDetailView, then is registered
            // with the overlay.
            val listener = ModalDismissListener(manageNotificationView, this)
            manageNotificationView.element?.let {
                context.overlayManager().addViewAsOverlay(it, listener)
            }
        }
    }

}
