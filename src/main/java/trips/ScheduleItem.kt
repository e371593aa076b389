/*
 * Pairs a Schedule with its click callback; toString labels both as Item.
 */
package trips

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

data class ScheduleItem(
    val schedule: Schedule,
    val onClick: (Schedule) -> Unit
) {
    override fun toString(): String = "Item(schedule=$schedule, onClick=$onClick)"
}
