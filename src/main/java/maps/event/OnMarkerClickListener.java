/*
 * Declares a marker click callback that, unlike the other click listeners here, returns a boolean.
 */
package maps.event;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerClickListener {

    boolean onMarkerClick(Marker marker);
}
