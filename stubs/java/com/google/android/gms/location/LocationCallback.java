// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location), which is
// dropped with the rest of that library (it needs Google Play services, which this machine lacks).
// The stand-in FusedLocationProviderClient calls onLocationResult for each location update.
package com.google.android.gms.location;

/**
 * This stub lacks onLocationAvailability, which the real class also offers.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
