// Stand-in for the Maps SDK class of the same name (play-services-maps). The real library only
// talks to Google Play services, which these machines lack, so this plain in-memory version
// takes its place on the class path, with the members that the app and android-maps-utils call.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Unlike the SDK, target and tilt go unchecked here and bearing is not wrapped into 0–360.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
