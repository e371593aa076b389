// Stand-in for the Maps SDK class of the same name (play-services-maps). The real library only
// talks to Google Play services, which these machines lack, so this plain in-memory version
// takes its place on the class path, with the members that the app and android-maps-utils call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    // Exactly one of target or bounds is set; zoom is NaN when the update keeps the current zoom.
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int paddingPx;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int paddingPx) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingPx = paddingPx;
    }

    CameraPosition apply(CameraPosition current, float widthDp, float heightDp, float density) {
        if (bounds == null) {
            float newZoom = Float.isNaN(zoom) ? current.zoom : clampZoom(zoom);
            return new CameraPosition(target, newZoom, current.tilt, current.bearing);
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double top = Projection.worldY(bounds.northeast.latitude);
        double bottom = Projection.worldY(bounds.southwest.latitude);
        double paddingDp = paddingPx / density;
        double fitWidth = Math.max(1.0, widthDp - 2.0 * paddingDp);
        double fitHeight = Math.max(1.0, heightDp - 2.0 * paddingDp);
        double spanX = Math.max(east - west, 1e-12);
        double spanY = Math.max(bottom - top, 1e-12);
        // Map padding from GoogleMap.setPadding is not subtracted here, whereas the real map fits
        // the bounds inside the padded area.
        double fitZoom = Math.log(Math.min(fitWidth / (256.0 * spanX), fitHeight / (256.0 * spanY))) / Math.log(2.0);
        LatLng center = new LatLng(Projection.latitude((top + bottom) / 2.0), Projection.longitude((west + east) / 2.0));
        return new CameraPosition(center, clampZoom((float) fitZoom), 0.0f, 0.0f);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
