/*
 * Declares the single call through which a header, given as a name and a value, is added to an
 * authenticated request.
 */
package com.google.maps.auth

/*
 * A maps client library's request-authentication interface, which the copied
 * HeaderAuthenticatedOkHttpRequest beside it implements; the library on the class path does not
 * have it. Only the member that the copy overrides.
 */

/** A request that authentication headers can be added to. */
interface HeaderAuthenticatedRequest {
    fun addHeader(name: String, value: String)
}
