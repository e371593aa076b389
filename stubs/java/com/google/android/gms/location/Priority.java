// Stand-in for com.google.android.gms.location.Priority (play-services-location), which is dropped
// with the rest of that library (it needs Google Play services, which this machine lacks):
// the request priorities, same values as the library's.
package com.google.android.gms.location;

public @interface Priority {
    int PRIORITY_HIGH_ACCURACY = 100;
    int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    int PRIORITY_LOW_POWER = 104;
    int PRIORITY_PASSIVE = 105;
}
