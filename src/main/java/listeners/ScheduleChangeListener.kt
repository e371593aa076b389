/*
 * Three schedule-editor callbacks; an update carries the original too, so the receiver can find
 * and replace it.
 */
package listeners

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

/** Receives the schedules added, changed or deleted in the schedule editor. */
interface ScheduleChangeListener {
    fun addSchedule(schedule: Schedule)

    fun updateSchedule(original: Schedule, updated: Schedule)

    fun deleteSchedule(schedule: Schedule)
}
