/*
 * One method, which passes a stored event to a listener typed as Any.
 */
package listeners

/** Hands a stored event to a registered listener. */
interface Listener {
    fun deliverLocation(listener: Any)
}
