package app.flow

import kotlin.coroutines.Continuation

/*
 * The coroutines library's shared-flow slot (internal there), which the copied AbstractSharedFlow
 * beside it allocates. Only the members it calls.
 */

/** A collector's place in a shared flow. */
abstract class Slot {
    /** Takes this slot for a collector of flow; false when it is already taken. */
    abstract fun allocateLocked(flow: AbstractSharedFlow<*>): Boolean

    /** Frees this slot; returns the continuations to resume once the lock is released. */
    abstract fun freeLocked(flow: AbstractSharedFlow<*>): Array<Continuation<Unit>?>
}
