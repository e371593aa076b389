/*
 * Finishes the activity on Back once enable has switched on and registered this callback.
 */
package app.util2

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Back handler of a full-screen activity: once enabled, back finishes the activity.
 */
class BackPressedCallback(private val activity: ComponentActivity) : OnBackPressedCallback(false) {

    fun enable() {
        isEnabled = true
        // With the activity as lifecycle owner, the dispatcher drops this callback when the
        // activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, this)
    }

    override fun handleOnBackPressed() {
        activity.finish()
    }
}
