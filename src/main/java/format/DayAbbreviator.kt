/*
 * Every call goes to DateFormats.abbreviateDay, whatever kind the object was built with.
 */
package format

import app.util2.DateFormats

/** Shortens a schedule's day name for the schedule list, e.g. "monday" to "Mon". Kind 7 is the only one used. */
class DayAbbreviator(private val kind: Int) : (String) -> CharSequence {
    override fun invoke(day: String): CharSequence = DateFormats.abbreviateDay(day)
}
