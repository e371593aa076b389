package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/*
 * The coroutines library's executor dispatcher (internal there, made by asCoroutineDispatcher),
 * under the name that the copied app/di/ExecutorComponentFactory.kt calls.
 */

/** A coroutine dispatcher that runs its work on executor. */
fun ExecutorDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
