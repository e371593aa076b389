package common

import api.Client

/*
 * Play services client internals, under the names that the copied ClientBuilder in
 * app/util/AppUtils.kt imports, with only what it uses. Nothing public stands for them.
 */

/** A client that connects through a ConnectionAdapter. */
abstract class ConnectedClient : Client

/** The options a client is built with. */
class ServiceOptions
