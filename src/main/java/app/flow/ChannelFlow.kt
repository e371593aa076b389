/*
 * Turns a flow into a producer coroutine that writes to a channel, and lets flow operators merge
 * their context, capacity and overflow settings into one instance. collect starts produce in the
 * stored context, where subclasses fill the channel through collectTo, and then re-emits every
 * item to the collector. fuse combines stacked settings and asks the subclass for a copy through
 * withParams.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ChannelFlow<T> constructor(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : FusibleFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) = coroutineScope {
        collector.emitAll(
            produce<T>(context, if (capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else capacity, onBufferOverflow = onBufferOverflow) {
                collectTo(this)
            }
        )
    }

    internal abstract suspend fun collectTo(scope: ProducerScope<T>)

    protected abstract fun withParams(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T>

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // Where both contexts hold the same key, the element from this.context wins, because it is
        // on the right of the plus.
        val newContext = context + this.context
        val newCapacity: Int
        val newOverflow: BufferOverflow
        // A non-suspending overflow strategy, such as dropping items, discards the existing buffer
        // settings and takes the new capacity as it is.
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            newCapacity = capacity
            newOverflow = onBufferOverflow
        } else {
            // An unset capacity on either side gives way to the other one.
            if (this.capacity == Channel.OPTIONAL_CHANNEL) {
                newCapacity = capacity
            } else {
                if (capacity == Channel.OPTIONAL_CHANNEL) {
                    newCapacity = this.capacity
                } else {
                    // BUFFERED means the default size, so an explicit capacity on the other side
                    // replaces it.
                    newCapacity = if (this.capacity == Channel.BUFFERED) {
                        capacity
                    } else {
                        if (capacity == Channel.BUFFERED) {
                            this.capacity
                        } else {
                            // Two explicit buffers add up, so buffer(10) followed by buffer(20)
                            // gives 30. UNLIMITED plus 5 wraps negative and is clamped to
                            // Int.MAX_VALUE.
                            val sum = this.capacity + capacity
                            // If the sum overflows, use Int.MAX_VALUE
                            if (sum < 0) Int.MAX_VALUE else sum
                        }
                    }
                }
            }
            newOverflow = this.onBufferOverflow
        }
        // When nothing changes, the same instance is returned rather than a copy.
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow
        ) return this
        return withParams(newContext, newCapacity, newOverflow)
    }

    override fun toString(): String {
        val list = ArrayList<String>(4)
        // Only non-default settings are listed. For example, a lone capacity of 64 gives
        // "Name[capacity=64]".
        if (context != EmptyCoroutineContext) list.add("context=$context")
        if (capacity != Channel.OPTIONAL_CHANNEL) list.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${list.joinToString(", ")}]"
    }
}
