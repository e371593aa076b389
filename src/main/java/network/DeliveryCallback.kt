/*
 * A single-method hook; as a fun interface it can be given as a lambda.
 */
package network

/** Run after a response has been delivered. */
fun interface DeliveryCallback {
    fun run()
}
