/*
 * Handles the confirm button of a delete or unfollow dialog. When scheduleKind is 0, the given
 * view group is treated as an EditScheduleView and its schedule is deleted. Any other value treats
 * it as an IncidentDetailView and unfollows the shown incident. The unfollow either runs directly
 * when no token is stored, or sends a remove-notification command whose result goes to an
 * UnfollowCallback.
 */
package app.notifications

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import app.alerts.NotificationDeleter
import app.incident2.UnfollowCallback
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.RemoveIncidentNotificationCommand
import au.gov.pelvedex.velrenix.notifications.EditScheduleView

class ConfirmClickListener(private val schedulePresenter: ViewGroup,
                           private val scheduleKind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (scheduleKind) {
            // The cast throws ClassCastException if the view does not match scheduleKind.
            0 -> EditScheduleView.deleteSchedule(schedulePresenter as EditScheduleView)
            else -> {
                val detailView = schedulePresenter as IncidentDetailView
                val dataPresenter = detailView.dataPresenter
                val resources = detailView.resources
                val item = dataPresenter.item
                dataPresenter.view?.setLoaderVisibility(View.VISIBLE)

                val token = com.bumptech.glide.e.f.getIncidentToken(item.id)
                val callback = UnfollowCallback(dataPresenter, resources)
                // A null or empty token skips the network command and unfollows through the
                // presenter.
                if (token.isNullOrEmpty()) {
                    dataPresenter.unfollow(resources)
                } else {
                    val pushNotificationService = com.bumptech.glide.e.l
                    RemoveIncidentNotificationCommand(
                        BaseStoreAction.getNextActionId(),
                        pushNotificationService.token,
                        NotificationDeleter.prefixFor(
                            item.apiSource,
                            item.id
                        ),
                        token, callback
                    ).execute()
                }
            }
        }
    }
}
