/*
 * One method, get, returning a non-null value typed as Any.
 */
package providers

/** Provides a value. */
interface ValueProvider {
    fun get(): Any
}
