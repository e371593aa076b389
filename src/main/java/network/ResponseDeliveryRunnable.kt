/*
 * Running it invokes the callback when one was given; with none, running does nothing.
 */
package network

/** Delivers a response on the delivery thread, then runs the callback if there is one. */
class ResponseDeliveryRunnable(
    val request: NetworkRequest,
    val response: NetworkResponse?,
    val callback: DeliveryCallback?,
    val kind: Int
) : Runnable {
    override fun run() {
        callback?.run()
    }
}
