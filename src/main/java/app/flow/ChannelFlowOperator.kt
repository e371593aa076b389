/*
 * Channel-backed flow that reads from an upstream flow. When no buffer is requested, collect tries
 * to skip the channel. It collects upstream directly if the operator's context adds nothing, or
 * runs it in the new context on the same thread if the dispatcher is unchanged. Otherwise it falls
 * back to the producer coroutine of ChannelFlow, whose collectTo forwards upstream values into the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ChannelFlowOperator<S, T> constructor(
    @JvmField val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Each upstream value is sent into the producer's channel through a SendingCollector.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        (upstream as Flow<T>).collect(SendingCollector(scope))

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path -- don't do anything if we don't change the upstream context
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            val newContext = collectContext.newCoroutineContext(context)
            // Merging the context changed nothing, so neither a channel nor a context switch is
            // needed.
            if (newContext == collectContext)
                return (upstream as Flow<T>).collect(collector)

            // The dispatcher is the same, so only other context elements differ and the switch can
            // happen without a thread hop.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Values from other collectors are wrapped so they are emitted back in the
                // collector's own context. SendingCollector and NopCollector are used as they are.
                val originalContextCollector = when (collector) {
                    is SendingCollector<*>, is NopCollector -> collector
                    else -> UndispatchedContextCollector(collector, collectContext)
                }
                return FlowUtils.withContextUndispatched(
                    newContext,
                    originalContextCollector,
                    threadContextElements(newContext)
                ) {
                    (upstream as Flow<T>).collect(it)
                }
            }
        }
        // slow path -- produce in a separate coroutine
        super.collect(collector)
    }

    /**
     * Shows the chain, for example "upstream -> Name[capacity=64]".
     */
    override fun toString(): String = "$upstream -> ${super.toString()}"
}
