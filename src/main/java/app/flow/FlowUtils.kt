/*
 * Helpers shared by the flow classes. withContextUndispatched runs a suspending block in another
 * context on the current thread, without dispatching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class FlowUtils {
    companion object {
        /**
         * A shared zero-length array, so no new empty array is allocated each time.
         */
        @JvmField
        val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<Unit>>(0)

        // Runs the block in the new context without dispatching, restoring the thread context afterwards
        suspend fun <T, V> withContextUndispatched(
            newContext: CoroutineContext,
            value: V,
            countOrElement: Any?,
            block: suspend (V) -> T
        ): T = suspendCoroutineUninterceptedOrReturn { uCont ->
            val oldValue: Any? = updateThreadContext(newContext, countOrElement)
            try {
                // The block starts at once on this thread. ContextContinuation makes it see
                // newContext, and if it suspends, the suspended marker is returned.
                block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont as Continuation<Any?>, newContext))
            } finally {
                // Runs even when the block throws or suspends, so the thread never keeps
                // newContext's thread-local values.
                restoreThreadContext(newContext, oldValue)
            }
        }

        /**
         * A sentinel that tells a stored null value apart from an empty one.
         */
        @JvmField
        internal val NULL_MARKER = Symbol("NULL")

    }
}
