package maps.event;

import model.ClusterMarker;

/**
 * Receives the marker whose info window was long-pressed.
 */
public interface OnInfoWindowLongClickListener {

    void onInfoWindowLongClick(ClusterMarker marker);
}
