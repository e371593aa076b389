/*
 * A single-method contract: work is handed over as a Runnable and nothing comes back.
 */
package executor

/** Runs submitted work. */
interface TaskExecutor {
    fun submit(task: Runnable)
}
