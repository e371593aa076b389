/*
 * Positive-button handler of the delete confirmation: it first requests deletion of any server
 * notification on the trip or area, then runs TripRemovalAction.
 */
package trips

import android.content.DialogInterface
import app.network.callback.GenericResponseCallback
import app.route.TripRemovalAction
import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e

/**
 * Confirms the deletion of the shown trip (type 0) or area (otherwise): its server alert is
 * deleted when it has one, then the saved item.
 */
class NotificationDialogListener(
    private val view: TripsDetailView,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (type == 0) {
            // Reads the selected route's notification id; with no routes or an index out of range,
            // getOrNull and orEmpty produce an empty id, and no server call is made.
            val notificationId = RouteCache.routes.getOrNull(RouteCache.selectedRouteIndex)?.notificationId.orEmpty()
            if (notificationId.isNotEmpty()) {
                e.l.deleteTripNotification(notificationId, GenericResponseCallback(1))
            }
        } else {
            val notificationId = AreaHolder.area.notificationId
            if (notificationId.isNotEmpty()) {
                e.l.deleteAreaNotification(notificationId, GenericResponseCallback(0))
            }
        }
        // Runs in both branches right after the optional delete call, with the same type, whether
        // or not an id was found.
        TripRemovalAction(view.viewHelper, type).invoke()
    }
}
