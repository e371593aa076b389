/*
 * Declares one callback that receives the clicked Polygon model object.
 */
package maps.event;

import com.google.android.gms.maps.model.Polygon;

public interface OnPolygonClickListener {

    void onPolygonClick(Polygon polygon);
}
