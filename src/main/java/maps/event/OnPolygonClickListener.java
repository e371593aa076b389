package maps.event;

import model.MapPolygon;

public interface OnPolygonClickListener {

    /**
     * Receives the polygon that was clicked.
     */
    void onPolygonClick(MapPolygon polygon);
}
