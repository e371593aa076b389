/*
 * Overlay listener that refreshes the trip detail sheet as soon as the notifications overlay
 * starts to close.
 */
package trips

import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayState
import au.gov.pelvedex.velrenix.notifications.ManageNotificationView
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import kotlin.jvm.internal.Ref

/**
 * Dismissal of the manage notifications overlay: refreshes the detail sheet, whose trip or area
 * may have got a notification id.
 */
class ModalDismissListener(
    private val manageNotificationView: Ref.ObjectRef<ManageNotificationView>,
    private val detailView: TripsDetailView
) : OverlayHolder.OverlayListener {
    override fun stateChanged(state: OverlayState) {
        when (state) {
            // Both dismiss states, including the one caused by a tap on the background, trigger
            // the refresh when dismissal begins; all other overlay states are ignored.
            OverlayState.DISMISS_IN_PROGRESS, OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK -> {
                detailView.refreshItems()
            }
            else -> Unit
        }
    }
}
