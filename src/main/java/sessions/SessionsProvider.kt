/*
 * An untyped counterpart of SessionsFactory: get returns the component as Any, possibly null.
 */
package sessions

/** Provides a sessions component. */
interface SessionsProvider {
    fun get(): Any?
}
