package app.contract

import app.notifications.NotificationViewState
import listeners.ScheduleChangeListener

/** The presenter of the manage notifications view; it also takes the edited schedules. */
interface ManageNotificationContract : ScheduleChangeListener {
    /** Replaces the whole state and redraws the view. */
    fun updateState(state: NotificationViewState)
}
