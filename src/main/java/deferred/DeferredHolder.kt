/*
 * Shared deferral state: target stays null until it is assigned, while pendingTasks keeps growing.
 */
package deferred

/** Holds tasks queued before a target exists, and the state saved with them. */
class DeferredHolder {
    var target: DeferredTarget? = null
    val pendingTasks = ArrayList<PendingTask>()
    var pendingState: Any? = null
}
