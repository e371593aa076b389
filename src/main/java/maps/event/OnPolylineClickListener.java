/*
 * Declares one callback that receives the clicked Polyline model object.
 */
package maps.event;

import com.google.android.gms.maps.model.Polyline;

public interface OnPolylineClickListener {

    void onPolylineClick(Polyline polyline);
}
