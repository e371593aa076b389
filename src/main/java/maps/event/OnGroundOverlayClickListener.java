package maps.event;

import model.GroundOverlay;

/**
 * Receives the ground overlay that was clicked.
 */
public interface OnGroundOverlayClickListener {

    void onGroundOverlayClick(GroundOverlay groundOverlay);
}
