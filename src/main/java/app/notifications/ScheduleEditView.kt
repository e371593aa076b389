/*
 * Lets the presenter drive the schedule editor: show a schedule, open a time picker, show
 * messages, and hide or refresh the screen.
 */
package app.notifications

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import listeners.ScheduleChangeListener
import java.util.Date

/** The schedule editor as its presenter sees it. */
interface ScheduleEditView {
    /** Shows [schedule] for editing, or a new schedule when null; changes go to [listener]. */
    fun bindSchedule(schedule: Schedule?, listener: ScheduleChangeListener)

    /** Picks a time starting at [date] and hands the picked time to [function]. */
    fun showTimePicker(date: Date, function: (Date) -> Unit)

    /**
     * Takes a string resource id rather than literal text.
     */
    fun showMessage(messageRes: Int)

    fun hideOverlay()

    fun refreshView()
}
