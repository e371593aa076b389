/*
 * delivered starts false, only markDelivered can set it, and nothing resets it.
 */
package network

/** A queued network request, marked as it moves through the queue. */
open class NetworkRequest {
    var delivered = false
        private set

    fun markDelivered() {
        delivered = true
    }

    fun addMarker(tag: String) {}
}
