/*
 * A callback with no arguments and no result; everything it does happens in execute.
 */
package deferred

/** A task queued until its target exists. */
interface PendingTask {
    fun execute()
}
