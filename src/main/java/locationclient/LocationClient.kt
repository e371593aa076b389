/*
 * Exposes the connected service, typed as Any, through getService.
 */
package locationclient

/** A connected client of the location service. */
interface LocationClient {
    fun getService(): Any
}
