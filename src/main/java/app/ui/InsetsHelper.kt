package app.ui

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomappbar.a_2

object InsetsHelper {
    @JvmStatic
    fun View.applyInsetMargins() {
        // Installs ConfigurableCallback with 0; the post then runs a_2 after the view is attached.
        ViewCompat.setOnApplyWindowInsetsListener(this, ConfigurableCallback(0))
        post(a_2(this, 2))
    }
}
