/*
 * canScrollVertically(1) turns false when no content lies below the visible area, and a layout
 * pass can show this before any scrolling. This listener only ever enables the button.
 */
package intro

import android.view.ViewTreeObserver
import au.gov.pelvedex.velrenix.databinding.ActivityTermsBinding

/** Enables the accept button at once when the terms fit on the screen without scrolling. */
class TermsLayoutListener(private val binding: ActivityTermsBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!binding.scrollView.canScrollVertically(1)) {
            binding.termsBtn.isEnabled = true
        }
    }
}
