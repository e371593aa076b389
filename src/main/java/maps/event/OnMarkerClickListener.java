package maps.event;

import model.ClusterMarker;

public interface OnMarkerClickListener {

    /**
     * The returned flag is written back to the remote caller as 1 or 0.
     */
    boolean onMarkerClick(ClusterMarker marker);
}
