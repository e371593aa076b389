/*
 * Adapts Geocoder's listener to a coroutine Continuation, resuming with the first address line, or
 * an empty string when none is found or on error.
 */
package app.alerts

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation as Continuation2

class GeocodeCallback(val callback: Continuation2<String>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: List<Address>) {
        val line = addresses.firstOrNull()?.getAddressLine(0)
        callback.resumeWith(Result.success(line ?: ""))
    }

    override fun onError(errorMessage: String?) {
        callback.resumeWith(Result.success(""))
    }
}
