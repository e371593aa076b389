/*
 * A generic supplier interface whose single get returns one component of type T.
 */
package sessions

/** A factory of one sessions component. */
interface SessionsFactory<T> {
    fun get(): T
}
