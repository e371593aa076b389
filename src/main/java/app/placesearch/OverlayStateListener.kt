package app.placesearch

import android.widget.RelativeLayout
import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayState
import com.bumptech.glide.e

/*
This class listens out for state changes on an overlay and is responsible for showing/hiding the keyboard on 
overlay display/dismiss
 */
class OverlayStateListener(
    container: KeyboardHost,
    val screenName: String
) : OverlayHolder.OverlayListener {
    /**
     * The container must be both a KeyboardHost and a RelativeLayout, or construction throws.
     */
    val container: RelativeLayout = container as RelativeLayout

    override fun stateChanged(state: OverlayState) {
        when (state) {
            // The keyboard opens once the overlay is showing.
            OverlayState.DISPLAYING -> (container as KeyboardHost).showKeyboard()
            // Both dismiss paths, including a background tap, log the close and hide the keyboard.
            OverlayState.DISMISS_IN_PROGRESS -> logDismiss()
            OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK -> logDismiss()
            else -> Unit
        }
    }

    private fun logDismiss() {
        e.h.logEvent("modal_closed", screenName)
        (container as KeyboardHost).hideKeyboard()
    }

}
