/*
 * Turns system bar insets into view margins so that content avoids the status and navigation bars.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsMarginListener(
    val mode: Int,
    val applyTopMargin: Boolean,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view : View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            // Mode 0 applies the system bar insets on every side, other modes only on top
            0 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The view's parent must use margin-capable layout params, or this cast throws a
                // ClassCastException.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = insets.left
                layoutParams.bottomMargin = insets.bottom
                layoutParams.rightMargin = insets.right
                // With system bar insets of top 63 and bottom 126 and applyTopMargin set to false,
                // this gives a top margin of 0 and a bottom margin of 126.
                layoutParams.topMargin = if (applyTopMargin) insets.top else 0
                // Setting the params again, rather than only changing their fields, makes the view
                // request a new layout.
                view.layoutParams = layoutParams
                // Returning CONSUMED means child views do not receive these insets.
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // Other modes leave the side and bottom margins as they are.
                layoutParams.topMargin = if (applyTopMargin) insets.top else 0
                view.layoutParams = layoutParams
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
