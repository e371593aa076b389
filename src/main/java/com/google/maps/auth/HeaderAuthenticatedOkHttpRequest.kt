package com.google.maps.auth

import okhttp3.Request

/** A OkHttp based extension of [HeaderAuthenticatedRequest].  */
open class HeaderAuthenticatedOkHttpRequest(authenticatedRequest: Request) :
    HeaderAuthenticatedRequest {
    /**
     * Headers collect on a copy; OkHttp Requests are immutable.
     */
    private val authenticatedRequestBuilder: Request.Builder = authenticatedRequest.newBuilder()

    /** Adds the given HTTP header to the authenticated request.  */
    override fun addHeader(name: String, value: String) {
        // Existing values with this name are kept, not replaced.
        authenticatedRequestBuilder.addHeader(name, value)
    }

    open fun authenticate(): Request {
        return authenticatedRequestBuilder.build()
    }
}
