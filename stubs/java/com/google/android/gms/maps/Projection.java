// Stand-in for the Maps SDK class of the same name (play-services-maps). The real library only
// talks to Google Play services, which these machines lack, so this plain in-memory version
// takes its place on the class path, with the members that the app and android-maps-utils call.
// Positions use the Web Mercator world of 256 dp tiles, 256 * 2^zoom dp wide, over the map view's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Tilt and bearing are ignored, so the region is always an upright rectangle, whereas the real
     * projection skews and turns it for a tilted or rotated camera.
     */
    public VisibleRegion getVisibleRegion() {
        double world = worldSizeDp(camera.zoom);
        double centerX = worldX(camera.target.longitude);
        double centerY = worldY(camera.target.latitude);
        double halfWidth = widthDp / 2.0 / world;
        double halfHeight = heightDp / 2.0 / world;
        double top = Math.max(0.0, centerY - halfHeight);
        double bottom = Math.min(1.0, centerY + halfHeight);
        double west;
        double east;
        if (halfWidth >= 0.5) {
            west = -180.0;
            east = 179.999999;
        } else {
            west = longitude(centerX - halfWidth);
            east = longitude(centerX + halfWidth);
        }
        LatLng nearLeft = new LatLng(latitude(bottom), west);
        LatLng nearRight = new LatLng(latitude(bottom), east);
        LatLng farLeft = new LatLng(latitude(top), west);
        LatLng farRight = new LatLng(latitude(top), east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    static double worldSizeDp(float zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    // Fraction of the world's width, 0 at longitude -180 and 1 at 180.
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    // Fraction of the world's height, 0 at the top edge (about 85 degrees north) and 1 at the bottom.
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return 90.0 - Math.toDegrees(2.0 * Math.atan(Math.exp((worldY - 0.5) * 2.0 * Math.PI)));
    }
}
