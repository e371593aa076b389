package config

/*
 * The Play services client settings, under the name that the copied ClientBuilder in
 * app/util/AppUtils.kt imports, with only the member it reads.
 */

/** Settings a client is built with. */
class ClientConfig(val sessionId: Int?)
