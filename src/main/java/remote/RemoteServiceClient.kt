package remote

import android.content.Context
import android.os.Looper
import api.Client
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import config.ClientConfig

/*
 * A Play services remote-service client, under the name that the copied ClientBuilder in
 * app/util/AppUtils.kt imports (kind 2). Nothing public stands for it.
 */

/** A client of the remote service with the given id. */
class RemoteServiceClient(
    context: Context?,
    looper: Looper?,
    serviceId: Int,
    settings: ClientConfig?,
    callbacks: ConnectionCallbacks?,
    failedListener: OnConnectionFailedListener?,
) : Client
