/*
 * emit is a suspend function, so it can only be called from a coroutine.
 */
package flows

/** Receives the values a flow emits. */
interface ValueCollector<T> {
    suspend fun emit(value: T)
}
