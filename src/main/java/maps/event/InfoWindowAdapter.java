package maps.event;

import android.view.View;

import model.ClusterMarker;

/**
 * Supplies custom views for a marker's info window.
 */
public interface InfoWindowAdapter {

    View getInfoWindow(ClusterMarker marker);

    View getInfoContents(ClusterMarker marker);
}
