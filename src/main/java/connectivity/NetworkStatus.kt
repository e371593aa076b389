package connectivity

import android.net.NetworkCapabilities

/** The state of the default network, as handed to the main screen's connectivity listener. */
sealed class NetworkStatus

/** A default network is up, with these capabilities. */
class NetworkAvailable(@JvmField val capabilities: NetworkCapabilities) : NetworkStatus()

/** There is no default network. */
class NetworkUnavailable : NetworkStatus()
