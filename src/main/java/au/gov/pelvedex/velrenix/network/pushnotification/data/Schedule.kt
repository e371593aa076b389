/*
 * Describes a set of days plus a from/to time window as strings, defaulting to 07:00:00 through
 * 09:00:00.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.data

data class Schedule(
  val days: List<String> = listOf(),
  val fromTime: String = DEFAULT_FROM_TIME,
  val toTime: String = DEFAULT_TO_TIME,
) {
  companion object {
    const val DEFAULT_FROM_TIME = "07:00:00"
    const val DEFAULT_TO_TIME = "09:00:00"
  }
}
