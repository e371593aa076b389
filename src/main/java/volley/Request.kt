/*
 * Base request with a fixed cache key; code outside the class can set the completion listener only
 * through its setter and can otherwise only read it.
 */
package volley

/** A queued request, keyed for coalescing duplicates. */
open class Request<T>(private val cacheKey: String) {
    var completeListener: NetworkRequestCompleteListener? = null
        private set

    fun getCacheKey(): String = cacheKey

    fun addMarker(tag: String) {}

    fun setNetworkRequestCompleteListener(listener: NetworkRequestCompleteListener) {
        completeListener = listener
    }
}
