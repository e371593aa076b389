/*
 * Works as a function that receives a picked date and writes it into the schedule presenter's
 * state. Kind 0 sets the start and any other kind sets the end. Each update goes through setState,
 * which refreshes the view.
 */
package app.notifications

import java.util.Date
import kotlin.Unit

class ScheduleDateListener(private val schedulePresenter: SchedulePresenter,
                           private val scheduleKind: Int
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        when (scheduleKind) {
            0 -> schedulePresenter.setState(schedulePresenter.state.copy(start = date))
            else -> schedulePresenter.setState(schedulePresenter.state.copy(end = date))
        }
    }
}
