/*
 * Implements a minimal completion-and-callback model. TaskImpl records that it finished,
 * optionally with an exception, and hands each queued TaskCallbackEntry to that entry's executor.
 * CompletionListener turns completion into a latch release for blocking waits, and WhenAllListener
 * counts down a set of tasks before completing one aggregate task. A listener added after
 * completion still runs, because callers add it to listenerQueue and then call flushIfComplete.
 * TaskExecutorHolder's executor runs each listener directly on the calling thread.
 */
package tasks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/*
 * The Tasks library's internal task and listener types, under the names that the copied task
 * helpers in app/util/AppUtils.kt (awaitTask, callTask, whenAllTasks, ...) import, with only the
 * members they call. The library's own classes are obfuscated, so nothing public stands for them.
 * Nothing in the app calls those helpers.
 */

/** A task completed by setResult or setException; queued listeners run once it is complete. */
class TaskImpl<T> {
    private var complete = false
    private var exception: Exception? = null
    var canceled = false
    val listenerQueue = ArrayList<TaskCallbackEntry>()

    fun setResult(result: T) {
        complete = true
        flushIfComplete()
    }

    fun setException(e: Exception?) {
        exception = e
        complete = true
        flushIfComplete()
    }

    /** Runs and drops the queued listeners if the task is complete. */
    fun flushIfComplete() {
        if (!complete) return
        // The queue is copied and cleared before anything runs, so each listener runs at most
        // once, even if a listener completes the task or flushes it again.
        val entries = ArrayList(listenerQueue)
        listenerQueue.clear()
        for (entry in entries) {
            entry.executor.execute {
                val failure = exception
                // A recorded exception selects the failure path; the safe casts skip any listener
                // whose type does not match the outcome, while CompletionListener and
                // WhenAllListener match both.
                if (failure != null) {
                    (entry.listener as? OnFailureListener)?.onFailure(failure)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (entry.listener as? OnSuccessListener<Any?>)?.onSuccess(null)
                }
            }
        }
    }
}

/** A listener queued on a task with the executor it runs on. */
class TaskCallbackEntry(val executor: Executor, val listener: Any)

/** Opens its latch when the task it listens to succeeds or fails. */
class CompletionListener : OnSuccessListener<Any?>, OnFailureListener {
    /**
     * Counted down on either outcome, so anything waiting on latch wakes whether the task
     * succeeded or failed.
     */
    val latch = CountDownLatch(1)

    override fun onSuccess(result: Any?) = latch.countDown()

    override fun onFailure(e: Exception) = latch.countDown()
}

/** The executor that task listeners run on. */
object TaskExecutorHolder {
    val listenerExecutor: Executor = Executor { it.run() }
}

/** Completes task once count tasks have completed; with a failure, it fails. */
class WhenAllListener(count: Int, private val task: TaskImpl<Void?>) :
    OnSuccessListener<Any?>, OnFailureListener {
    private val remaining = AtomicInteger(count)
    private var failure: Exception? = null

    override fun onSuccess(result: Any?) = countDown()

    override fun onFailure(e: Exception) {
        failure = e
        countDown()
    }

    private fun countDown() {
        // Only the call that brings the count to exactly zero completes the task. For example,
        // with count 3 the third callback does it, and the task fails with the last recorded
        // exception if any of the three failed.
        if (remaining.decrementAndGet() != 0) return
        val e = failure
        if (e != null) task.setException(e) else task.setResult(null)
    }
}
