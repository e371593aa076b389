// Stand-in for the Maps SDK class of the same name (play-services-maps). The real library only
// talks to Google Play services, which these machines lack, so this plain in-memory version
// takes its place on the class path, with the members that the app and android-maps-utils call.
// The map keeps its markers, shapes, camera, settings and listeners in memory and draws nothing;
// camera moves are applied at once and the camera idle listener is told on the main looper.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    // Size used while the map's view has not been laid out: the default Robolectric screen, in dp.
    private static final float FALLBACK_WIDTH_DP = 320.0f;
    private static final float FALLBACK_HEIGHT_DP = 470.0f;

    // The view that shows this map (null when there is none); its size drives the projection.
    View view;

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<GroundOverlay> groundOverlays = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled;
    final int[] padding = new int[4];

    // The listeners as last set; a test in this package can call them directly.
    OnCameraIdleListener onCameraIdleListener;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnMarkerDragListener onMarkerDragListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    InfoWindowAdapter infoWindowAdapter;
    OnPolygonClickListener onPolygonClickListener;
    OnPolylineClickListener onPolylineClickListener;
    OnCircleClickListener onCircleClickListener;
    OnGroundOverlayClickListener onGroundOverlayClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    GoogleMap(View view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays);
        groundOverlays.add(overlay);
        return overlay;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, widthDp(), heightDp(), density());
        cameraMoved();
    }

    // No animation is drawn: the camera lands at once, as with moveCamera.
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Projection getProjection() {
        return new Projection(cameraPosition, widthDp(), heightDp());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        // This stub always returns true, whereas the real map returns false when indoor maps are
        // already on for another map.
        return true;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // Only the flag is stored, whereas the real map throws a SecurityException when location
        // permission has not been granted.
        myLocationEnabled = enabled;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        // The padding is only stored: neither camera fitting nor the projection uses it, whereas
        // the real map moves the camera centre and visible area inward by it.
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public final void setOnCircleClickListener(OnCircleClickListener listener) {
        onCircleClickListener = listener;
    }

    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
        onGroundOverlayClickListener = listener;
    }

    // Tells the camera idle listener, as the real map does once the camera settles.
    void cameraMoved() {
        handler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    private float density() {
        return view != null ? view.getResources().getDisplayMetrics().density : 1.0f;
    }

    private float widthDp() {
        if (view == null) return FALLBACK_WIDTH_DP;
        int width = view.getWidth();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (width > 0 ? width : metrics.widthPixels) / metrics.density;
    }

    private float heightDp() {
        if (view == null) return FALLBACK_HEIGHT_DP;
        int height = view.getHeight();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (height > 0 ? height : metrics.heightPixels) / metrics.density;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }
}
