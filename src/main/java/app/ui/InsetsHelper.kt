/*
 * Registers a window-insets listener on a view, then posts a task that runs later on that view's
 * UI thread.
 */
package app.ui

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomappbar.a_2

object InsetsHelper {
    @JvmStatic
    fun applyInsetMargins(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, ConfigurableCallback(0))
        view.post(a_2(view, 2))
    }
}
