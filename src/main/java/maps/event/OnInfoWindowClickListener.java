package maps.event;

import model.ClusterMarker;

/**
 * Receives the marker whose info window was clicked.
 */
public interface OnInfoWindowClickListener {

    void onInfoWindowClick(ClusterMarker marker);
}
