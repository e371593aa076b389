/*
 * Holds what the notification settings screen shows: a title resource, whether notifications are
 * on, and the schedules. toString prints it under the name ViewState.
 */
package app.notifications

import androidx.annotation.StringRes
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

data class NotificationViewState(
    @StringRes val title: Int,
    val isNotificationEnabled: Boolean,
    val scheduleList: List<Schedule>
) {
    override fun toString(): String {
        return "ViewState(title=$title, isNotificationEnabled=$isNotificationEnabled, scheduleList=$scheduleList)"
    }
}
