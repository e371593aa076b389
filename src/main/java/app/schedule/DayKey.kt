/*
 * Maps days to the names schedules use. The maps built here keep Monday-to-Sunday order because
 * they are LinkedHashMaps.
 */
package app.schedule

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

/** The days of a notification schedule; [kind] is the day's name as a schedule lists it. */
enum class DayKey(val kind: String) {
    MON("monday"),
    TUE("tuesday"),
    WED("wednesday"),
    THU("thursday"),
    FRI("friday"),
    SAT("saturday"),
    SUN("sunday");

    companion object {
        /** Every day's name, Monday first. */
        val daysList: List<String> = values().map { it.kind }

        /** Every day, Monday first, mapped to whether [schedule] includes it (none without one). */
        fun generatedMap(schedule: Schedule?): MutableMap<DayKey, Boolean> =
            values().associateWithTo(LinkedHashMap()) { schedule?.days?.contains(it.kind) == true }

        /**
         * The same map as generatedMap, for callers that always have a schedule.
         */
        fun fromSchedule(schedule: Schedule): MutableMap<DayKey, Boolean> = generatedMap(schedule)
    }
}
