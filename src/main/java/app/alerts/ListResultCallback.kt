/*
 * Routes a list command's result by type: type 0 treats owner as MapStateHolder and the items as
 * Emergency for the map banner, while any other type passes SavedNotifications to
 * TripRepository.syncNotifications.
 */
package app.alerts

import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.laframework.command.GenericListCommandPlainCallback
import au.gov.pelvedex.velrenix.network.emergency.Emergency
import au.gov.pelvedex.velrenix.network.trafficdata.SavedNotifications
import services.MapStateHolder
import app.network.callback.TripRepository

class ListResultCallback(val owner: Any, val type: Int) : GenericListCommandPlainCallback<BaseViewModel>() {
    override fun onSuccess(result: List<BaseViewModel>) {
        when (type) {
            0 -> {
                val holder = owner as MapStateHolder
                holder.mapController?.let {
                    // Keeps only valid emergencies, at most three; the banner shows only when at
                    // least one remains.
                    val filtered = result.filter { emergency -> (emergency as Emergency).properties.isValid() }
                        .take(3)
                    it.pendingItems = filtered as List<Emergency>
                    it.mapFragment?.updateEmergencyBanner(it.pendingItems, filtered.isNotEmpty())
                }
            }
            else -> {
                TripRepository.syncNotifications(owner as TripRepository, result as List<SavedNotifications>?)
            }
        }
    }

    override fun onError(result: List<BaseViewModel>?, message: String?, code: Int) {
        when (type) {
            0 -> {
                val holder = owner as MapStateHolder
                holder.mapController?.let {
                    // On failure the banner is cleared and hidden.
                    it.mapFragment?.updateEmergencyBanner(null, false)
                }
            }
            else -> {
                // An error reported with HTTP code 200 still syncs whatever list came back.
                if (code == 200) {
                    TripRepository.syncNotifications(owner as TripRepository, result as List<SavedNotifications>?)
                }
            }
        }
    }
}
