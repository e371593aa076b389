/*
 * Declares two ways to supply a view for a marker's info window.
 */
package maps.event;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface InfoWindowAdapter {

    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
}
