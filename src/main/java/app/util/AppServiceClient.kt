package app.util

import android.content.Context
import android.os.Looper
import common.ConnectedClient
import common.ServiceOptions
import config.ClientConfig
import connection.ConnectionAdapter

/*
 * A Play services client, under the name that the copied ClientBuilder in AppUtils.kt uses
 * (kind 0). Nothing public stands for it.
 */

/** A connected client with options. */
class AppServiceClient(
    context: Context?,
    looper: Looper?,
    settings: ClientConfig?,
    options: ServiceOptions?,
    callbacks: ConnectionAdapter?,
    failedListener: ConnectionAdapter?,
) : ConnectedClient()
