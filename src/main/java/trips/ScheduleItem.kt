package trips

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

import f7.k1_2

data class ScheduleItem(
    val schedule: Schedule,
    val onClick: k1_2
) {
    /**
     * Equality still compares onClick as well, since the data class equals covers both properties.
     */
    override fun toString(): String = "Item(schedule=$schedule, onClick=$onClick)"
}
