package analytics

import android.content.Context
import android.os.Looper
import common.ConnectedClient
import config.ClientConfig
import connection.ConnectionAdapter

/*
 * A Play services API client, under the name that the copied ClientBuilder in
 * app/util/AppUtils.kt imports (kind 1). Nothing public stands for it.
 */

/** A connected client without options. */
class ApiServiceClient(
    context: Context?,
    looper: Looper?,
    settings: ClientConfig?,
    callbacks: ConnectionAdapter?,
    failedListener: ConnectionAdapter?,
) : ConnectedClient()
