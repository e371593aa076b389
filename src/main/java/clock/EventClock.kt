/*
 * One method returning the current time as a Long, so timestamps come from whatever implementation
 * is supplied.
 */
package clock

/** A clock for event timestamps. */
interface EventClock {
    fun getTime(): Long
}
