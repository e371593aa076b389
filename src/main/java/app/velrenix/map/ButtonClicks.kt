/*
 * Debounces taps by disabling the view and enabling it again 500 ms later.
 */
package app.velrenix.map

import android.view.View

/** Turns the button off for half a second, so that a double tap opens its view only once. */
fun View.preventRepeatedButtonClick() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 500L)
}
