/*
 * Keeps the schedule editor's state and refreshes the view after each change. The state can only
 * be replaced through setState or toggleDay, and both call refreshView. buildSchedule turns the
 * selected days and both times into a Schedule, formatting the times with DateFormats.parseFormat.
 */
package app.notifications

import app.schedule.DayKey
import app.util2.DateFormats
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import listeners.ScheduleChangeListener

class SchedulePresenter(private val view: ScheduleEditView) {
    companion object {
        val TAG = SchedulePresenter::class.simpleName
    }

    var state = ScheduleViewState()
        private set

    var listener: ScheduleChangeListener? = null
    var originalSchedule: Schedule? = null
    private fun notifyState() {
        view.refreshView()
    }

    fun buildSchedule(): Schedule {
        return Schedule(
            state.getSelectedDays(), DateFormats.parseFormat.format(state.start.time),
            DateFormats.parseFormat.format(state.end.time)
        )
    }

    fun toggleDay(day: DayKey) {
        val newState = state.isDaySelected(day).not()
        // The change is made on a copy of the map, so the old state's map is left as it was.
        state = state.copy(daysMap = state.daysMap.toMutableMap().apply {
            put(day, newState)
        })
        notifyState()
    }

    fun setState(newState: ScheduleViewState) {
        state = newState
        notifyState()
    }
}
