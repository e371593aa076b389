/*
 * Forwards each value unchanged to the wrapped collector and suspends for as long as that
 * collector's emit does. The context is only held.
 */
package flowcheck

import flows.ValueCollector
import kotlin.coroutines.CoroutineContext

/** Passes values on to the collector while bound to one coroutine context. */
class CheckedCollector(val collector: ValueCollector<Any?>, val context: CoroutineContext) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)

    fun releaseIntercepted() {}
}
