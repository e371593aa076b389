/*
 * Holds shared formatters fixed to the Sydney time zone, plus helpers that turn epoch milliseconds
 * into display text or a time-of-day string into a Date. The init block sets every declared
 * formatter's zone when the object is first used, so their output ignores the device zone.
 */
package app.util2

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {

    val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH)
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    val timeSecondsFormat = SimpleDateFormat("h:mm:ss a", Locale.ENGLISH)
    val parseFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    val fullDateTimeFormat = SimpleDateFormat("EEE d MMM yyyy h:mm a", Locale.ENGLISH)
    val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.ENGLISH)
    val usDateTimeFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)

    val sydneyZone: TimeZone = TimeZone.getTimeZone("Australia/Sydney")

    init {
        usDateTimeFormat.timeZone = sydneyZone
        parseFormat.timeZone = sydneyZone
        dateTimeFormat.timeZone = sydneyZone
        timeFormat.timeZone = sydneyZone
        timeSecondsFormat.timeZone = sydneyZone
        fullDateTimeFormat.timeZone = sydneyZone
        dateFormat.timeZone = sydneyZone
    }

    /**
     * DateFormat.format takes a Long as epoch milliseconds.
     */
    fun formatDate(dateMillis: Long): String {
        return dateFormat.format(dateMillis)
    }

    fun formatTime(dateMillis: Long): String {
        return timeFormat.format(dateMillis)
    }

    /**
     * Matching ignores case, so "MONDAY" gives "Mon"; anything else, such as "Mon" itself, comes
     * back unchanged.
     */
    fun abbreviateDay(str: String): String {
        return when (str.lowercase()) {
            "monday" -> "Mon"
            "tuesday" -> "Tue"
            "wednesday" -> "Wed"
            "thursday" -> "Thu"
            "friday" -> "Fri"
            "saturday" -> "Sat"
            "sunday" -> "Sun"
            else -> str
        }
    }

    @Suppress("LocalVariableName")
    fun getRelativeTime(timeDateMilli: Long, fullDateFormatter: SimpleDateFormat = fullDateTimeFormat, showSeconds: Boolean = false): String {
        val timeString: String
        val now = Date().time
        val DAY_IN_MILLIS = 86400000L // 24 hours
        // With a one-day minimum resolution, times on the current or previous day come back as the
        // words Today or Yesterday, which the check below relies on.
        val timeRelativeToDay = DateUtils.getRelativeTimeSpanString(timeDateMilli, now, DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE) as String
        if (timeRelativeToDay == "Yesterday" || timeRelativeToDay == "Today") {
            val timeResult =
                if (showSeconds) timeSecondsFormat.format(timeDateMilli)
                else timeFormat.format(timeDateMilli)

            timeString = String.format("%s %s", timeRelativeToDay.lowercase(Locale.ROOT), timeResult.lowercase(Locale.ROOT))
        } else {
            // Here showSeconds has no effect; the caller's formatter alone shapes the text.
            val formattedTime = fullDateFormatter.format(timeDateMilli)
            // With the default formatter the text splits into six words; the first five get an
            // initial capital and the final am or pm stays lowercase.
            val timeSplits = formattedTime.lowercase().split(" ")
            // Every word but the trailing am/pm marker is capitalised
            val maybeProcessedString = timeSplits.subList(0, timeSplits.size - 1)
                .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
            timeString = "$maybeProcessedString ${timeSplits[timeSplits.size - 1]}"
        }
        return timeString
    }

    fun parseDateTime(dateTimeString: String): Date {
        val currentCalendar = Calendar.getInstance(sydneyZone)
        val dateTime = try {
            // Parsing "14:30:00" gives a Date whose Sydney hour, minute and second read back as
            // 14, 30 and 0; unparseable text falls back to the current moment.
            parseFormat.parse(dateTimeString)!!
        } catch (ex: ParseException) {
            Date()
        }
        currentCalendar.time = dateTime
        var dateTimeCalendar = Calendar.getInstance(sydneyZone)
        dateTimeCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar[Calendar.HOUR_OF_DAY])
        dateTimeCalendar.set(Calendar.MINUTE, currentCalendar[Calendar.MINUTE])
        dateTimeCalendar.set(Calendar.SECOND, currentCalendar[Calendar.SECOND])
        // Only hour, minute and second are replaced, so the result keeps today's Sydney date and
        // the current millisecond.
        return dateTimeCalendar.time
    }
}
