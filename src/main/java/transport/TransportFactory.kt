/*
 * A generic supplier interface whose get returns one component of type T.
 */
package transport

/** A factory of one transport component. */
interface TransportFactory<T> {
    fun get(): T
}
