// Stand-in for com.google.android.gms.location.LocationServices (play-services-location).
// The real fused-location client talks to Google Play services, which this machine lacks, so under
// Robolectric it never answers; this one hands out a client that reads Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
