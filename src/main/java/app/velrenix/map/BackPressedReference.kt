/*
 * Gives the map fragment's Back handler the first chance at each Back press.
 */
package app.velrenix.map

import androidx.activity.OnBackPressedCallback
import au.gov.pelvedex.velrenix.map.LTMapFragment

/**
 * The map screen's back press: the fragment's current handler (an open sheet) gets it first, and
 * when it does not take it the activity goes back as usual.
 */
class BackPressedReference(private val fragment: LTMapFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.backPressedHandler()) {
            // The callback is off during the re-dispatch, so the dispatcher skips it and Back
            // reaches the next handler instead of looping back here.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
