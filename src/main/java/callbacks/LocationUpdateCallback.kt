/*
 * Receives batches of locations from the fused location client and keeps only the newest. It
 * stores that location on the tracker, then passes it to the DriverAlertManager held in e.k.
 */
package callbacks

import com.bumptech.glide.e
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import location.LocationTracker

/**
 * The main screen's foreground location updates (kind 1): each location becomes the tracker's
 * last location and goes on to the driver alerts while they are on.
 */
class LocationUpdateCallback(@JvmField val tracker: LocationTracker, @JvmField val kind: Int) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // A result without a last location is ignored, so the tracker keeps its previous value.
        val location = result.lastLocation ?: return
        tracker.lastLocation = location
        val driverAlertService = e.k
        if (driverAlertService.isAlertActive()) {
            driverAlertService.onLocationChanged(location)
        }
    }
}
