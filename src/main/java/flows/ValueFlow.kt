/*
 * collect is suspending and hands each value to the given collector's emit.
 */
package flows

/** A cold stream of values, emitted to each collector in turn. */
interface ValueFlow<T> {
    suspend fun collect(collector: ValueCollector<T>)
}
