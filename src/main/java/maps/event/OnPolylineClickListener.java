package maps.event;

import model.MapPolyline;

public interface OnPolylineClickListener {

    /**
     * Receives the polyline that was clicked.
     */
    void onPolylineClick(MapPolyline polyline);
}
