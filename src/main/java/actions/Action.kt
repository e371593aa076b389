/*
 * One-method contract for work done against a client and a completion object.
 */
package actions

/** A remote call run against a connected client; completion is resolved when the call is sent. */
interface Action {
    fun accept(client: Any, completion: Any)
}
