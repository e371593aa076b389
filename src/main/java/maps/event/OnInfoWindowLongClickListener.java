/*
 * Declares one callback that receives the Marker whose info window was long-clicked.
 */
package maps.event;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowLongClickListener {

    void onInfoWindowLongClick(Marker marker);
}
