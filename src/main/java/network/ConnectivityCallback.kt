/*
 * Turns default-network events into NetworkStatus values: any capabilities change becomes
 * NetworkAvailable with those capabilities and a lost network becomes NetworkUnavailable; dispatch
 * forwards them only for kind 0.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import connectivity.NetworkAvailable
import connectivity.NetworkStatus
import connectivity.NetworkUnavailable

/**
 * Default-network callback; kind 0 is NetworkMonitor's, which hands each change to the monitor's
 * listeners on the main thread. Kind 1 belongs to app.cache.Editor (a library connectivity
 * monitor) and passes nothing on.
 */
class ConnectivityCallback(@JvmField val owner: Any, @JvmField val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Runs on every capability change, so listeners may get NetworkAvailable several times for
        // one network.
        dispatch(NetworkAvailable(networkCapabilities))
    }

    override fun onLost(network: Network) {
        dispatch(NetworkUnavailable())
    }

    private fun dispatch(status: NetworkStatus) {
        if (kind != 0) return
        val monitor = owner as NetworkMonitor
        // The callback runs on a connectivity thread; the listeners touch views.
        monitor.handler.post {
            // Iterates over a copy, so a listener may unregister during the call without a
            // concurrent-modification error.
            monitor.connectivityListeners.toList().forEach { it.networkStatusChange(status) }
        }
    }
}
