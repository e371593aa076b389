/*
 * A single-method callback with no arguments, used to reset filtering.
 */
package events

/** Told to clear the current filter. */
interface EventHandler {
    fun clearFilter()
}
