/*
 * Remembers whether the last status was offline, so that polling restarts only on the change from
 * offline to online. The banner's visibility is set on every call.
 */
package helpers

import android.view.View
import au.gov.pelvedex.velrenix.MainActivity
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import connectivity.NetworkStatus
import connectivity.NetworkUnavailable

/**
 * Shows the main screen's "no network" message while there is no network, and fetches the traffic
 * data again as soon as the connection comes back.
 */
class NetworkConnectivityListener(private val activity: MainActivity) {

    /**
     * Starts false, so a first status that reports a network does not restart polling.
     */
    private var offline = false

    fun networkStatusChange(status: NetworkStatus) {
        val nowOffline = status is NetworkUnavailable
        activity.binding.noNetworkTextView.visibility = if (nowOffline) View.VISIBLE else View.GONE
        if (offline && !nowOffline) {
            // Restarting the polling fetches at once and restarts the one-minute cycle.
            TrafficDataManager.stopPolling()
            TrafficDataManager.startPolling()
        }
        offline = nowOffline
    }
}
