package api

/*
 * The Play services API-client type, under the name that the copied ClientBuilder in
 * app/util/AppUtils.kt imports. The library's own client types are internal, so nothing public
 * stands for it. Nothing in the app builds a client.
 */

/** A client that ClientBuilder builds. */
interface Client
