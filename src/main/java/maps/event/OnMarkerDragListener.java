/*
 * Declares three marker callbacks, one each for drag start, drag progress and drag end.
 */
package maps.event;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerDragListener {

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);

    void onMarkerDragStart(Marker marker);
}
