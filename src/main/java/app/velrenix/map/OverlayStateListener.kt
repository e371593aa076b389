/*
 * Logs a modal_closed event for the map options modal when an overlay starts dismissing, either
 * normally or through a background tap. All other states are ignored.
 */
package app.velrenix.map

import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayState

class OverlayStateListener : OverlayHolder.OverlayListener {
    override fun stateChanged(state: OverlayState) {
        if (state == OverlayState.DISMISS_IN_PROGRESS ||
            state == OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK
        ) {
            val analyticsService = com.bumptech.glide.e.h
            analyticsService.logEvent("modal_closed", "map_options_modal")
        }
    }
}
