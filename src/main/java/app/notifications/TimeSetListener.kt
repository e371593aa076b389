/*
 * Applies a time picked in a TimePickerDialog to the held calendar, keeping its date and seconds,
 * then passes the resulting Date to onTimeChanged. For example, picking 8:30 on a calendar set to
 * 07:00:00 gives 08:30:00.
 */
package app.notifications

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date

class TimeSetListener(private val calendar: Calendar,
                      private val onTimeChanged: (Date) -> Unit
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        onTimeChanged(calendar.time)
    }
}
