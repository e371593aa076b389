package signin

import android.content.Context
import android.os.Bundle
import android.os.Looper
import api.Client
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import config.ClientConfig

/*
 * A Play services sign-in client, under the name that the copied ClientBuilder in
 * app/util/AppUtils.kt imports (kind 3). Nothing public stands for it.
 */

/** A sign-in client with its sign-in options. */
class SignInServiceClient(
    context: Context?,
    looper: Looper?,
    settings: ClientConfig,
    signInOptions: Bundle,
    callbacks: ConnectionCallbacks?,
    failedListener: OnConnectionFailedListener?,
) : Client
