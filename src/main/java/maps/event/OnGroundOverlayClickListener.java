/*
 * Declares one callback that receives the clicked GroundOverlay model object.
 */
package maps.event;

import com.google.android.gms.maps.model.GroundOverlay;

public interface OnGroundOverlayClickListener {

    void onGroundOverlayClick(GroundOverlay groundOverlay);
}
