package connection

import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener

/*
 * The Play services adapter that hands connection events on, under the name that the copied
 * ClientBuilder in app/util/AppUtils.kt imports. Nothing public stands for it.
 */

/** Connection callbacks and the failure listener in one. */
abstract class ConnectionAdapter : ConnectionCallbacks, OnConnectionFailedListener
