/*
 * Bridges a command's result to the trips detail view: either outcome first calls
 * openTrip(View.GONE, false), then success opens manage notifications with the saved model and the
 * returned alert, and failure shows the general service failure message.
 */
package notifications

import android.content.res.Resources
import android.view.View
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import com.livetrafficnsw.R

/**
 * Receives the stored alert of a saved trip ([kind] 1, [model] a RouteViewModel) or area ([kind] 0,
 * [model] an AreaViewModel) and opens the manage notifications view with it. [type] is the
 * notifications type passed on (0 trip, 1 area).
 */
class NotificationDetailsCallback(
    private val host: TripsDetailView,
    private val resources: Resources,
    private val type: Int,
    private val model: Any,
    private val kind: Int
) : GenericCommandPlainCallback<BaseViewModel>() {

    override fun onSuccess(viewModel: BaseViewModel) {
        host.openTrip(View.GONE, false)
        // kind picks the casts: a kind that does not match the real types of model and viewModel
        // throws ClassCastException, and any kind other than 1 takes the area branch.
        if (kind == 1) {
            host.showManageNotifications(type, routeViewModel = model as RouteViewModel, route = viewModel as Route)
        } else {
            host.showManageNotifications(type, areaViewModel = model as AreaViewModel, area = viewModel as Area)
        }
    }

    /**
     * The error message and response code are not shown; the user sees only the general failure
     * text.
     */
    override fun onError(viewModel: BaseViewModel?, errorMessage: String, responseCode: Int) {
        host.openTrip(View.GONE, false)
        host.showMessage(resources.getString(R.string.general_service_failure_message))
    }
}
