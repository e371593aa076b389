/*
 * An immutable snapshot of the schedule editor: the edit flag, which days are ticked, and the
 * start and end times. The no-argument form starts in add mode, with days from
 * DayKey.generatedMap(null), a 07:00 start and a 09:00 end. The title and save label follow
 * isEditMode.
 */
package app.notifications

import app.schedule.DayKey
import app.util2.DateFormats
import com.livetrafficnsw.R
import java.util.Date

data class ScheduleViewState(val isEditMode: Boolean,
                             val daysMap: MutableMap<DayKey, Boolean>,
                             val start: Date,
                             val end: Date) {
    constructor() : this(
        false,
        DayKey.generatedMap(null),
        DateFormats.parseDateTime("07:00:00"),
        DateFormats.parseDateTime("09:00:00")
    )

    val titleRes: Int = if (isEditMode) R.string.edit_schedule else R.string.add_schedule

    val saveLabelRes: Int = if (isEditMode) R.string.save else R.string.add

    fun getSelectedDays(): ArrayList<String> {
        return daysMap.keys.filter { isDaySelected(it) }.map { it.kind } as ArrayList<String>
    }
    fun isDaySelected(dayKey: DayKey): Boolean {
        // A day that is missing from the map counts as not selected.
        return daysMap[dayKey] == true
    }

    override fun toString(): String {
        return "ViewState(isEditMode=$isEditMode, daysMap=$daysMap, start=$start, end=$end)"
    }
}
