package httpauth

/*
 * An HTTP client library's authorisation-header interceptor, under the name that
 * app/util3/ViewUtils.kt (withAuthHeader) imports, with only the members it calls.
 */

/** Adds "Authorization: <scheme> <token>" to each request. */
class AuthHeaderInterceptor(val scheme: String, val token: String)
