package maps.event;

import model.ClusterMarker;

/**
 * Receives the marker at each stage of a drag.
 */
public interface OnMarkerDragListener {

    void onMarkerDrag(ClusterMarker marker);

    void onMarkerDragEnd(ClusterMarker marker);

    void onMarkerDragStart(ClusterMarker marker);
}
