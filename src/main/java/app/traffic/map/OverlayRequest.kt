/*
 * Watches an overlay's state and, once dismissal starts normally or by a background click, runs
 * onDismiss and then logs a modal_closed event under analyticsName.
 */
package app.traffic.map

import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayState

class OverlayRequest(val analyticsName: String, val onDismiss: () -> Any) : OverlayHolder.OverlayListener {

    override fun stateChanged(state: OverlayState) {
        when (state) {

            OverlayState.DISMISS_IN_PROGRESS, OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK -> {
                onDismiss()

                com.bumptech.glide.e.analyticsService.logEvent("modal_closed", analyticsName)
            }

            else -> {}
        }
    }
}
