/*
 * Declares one callback that receives the Marker whose info window was clicked.
 */
package maps.event;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowClickListener {

    void onInfoWindowClick(Marker marker);
}
