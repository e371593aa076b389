/*
 * Overlay listener for the save-trip and save-area form: when the form starts to close, it logs a
 * modal_closed event and hides the keyboard.
 */
package trips

import android.content.Context
import android.view.inputmethod.InputMethodManager
import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayState
import au.gov.pelvedex.velrenix.trips.SaveTripView
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e

/** Logs the closing of the save form and hides the keyboard it opened. */
class SaveTripModalListener(
    private val popup: SaveTripView,
    private val detailView: TripsDetailView
) : OverlayHolder.OverlayListener {
    override fun stateChanged(state: OverlayState) {
        when (state) {
            // Both dismiss states, including the one caused by a background tap, are handled;
            // other states, such as showing, do nothing.
            OverlayState.DISMISS_IN_PROGRESS, OverlayState.DISMISS_IN_PROGRESS_BACKGROUND_CLICK -> {
                // The second value tells the two forms apart by the view helper's mode: 0 gives
                // save_trip_modal, and any other mode gives save_area_modal.
                e.h.logEvent(
                    "modal_closed",
                    if (detailView.viewHelper.mode == 0) "save_trip_modal" else "save_area_modal"
                )
                (popup.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(popup.windowToken, 0)
            }
            else -> Unit
        }
    }
}
