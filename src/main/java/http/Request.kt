/*
 * An immutable request. Its builder copies the interceptor so it can be changed, and build makes a
 * new request with the same credentials and whatever interceptor was set.
 */
package http

import httpauth.AuthHeaderInterceptor

/*
 * An HTTP client library's request, under the name that app/util3/ViewUtils.kt (withAuthHeader)
 * imports, with only the members it calls. Nothing in the app makes one.
 */

/** A request with the credentials it is sent with. */
class Request(
    val credentials: Credentials,
    val authHeaderInterceptor: AuthHeaderInterceptor? = null,
) {
    fun newBuilder(): Builder = Builder(this)

    class Builder(private val request: Request) {
        // The builder starts from the source request's interceptor, and setting it to null drops
        // the interceptor from the built request.
        var authHeaderInterceptor: AuthHeaderInterceptor? = request.authHeaderInterceptor

        fun build(): Request = Request(request.credentials, authHeaderInterceptor)
    }

    /** An authorisation scheme (such as "Bearer") and its token. */
    interface Credentials {
        fun scheme(): String
        fun token(): String
    }
}
