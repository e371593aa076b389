/*
 * Runs after every scroll change and checks whether the scroll view can still move down. Reaching
 * the bottom makes canScrollVertically(1) false.
 */
package intro

import android.view.ViewTreeObserver
import au.gov.pelvedex.velrenix.databinding.ActivityTermsBinding

/** Enables the accept button once the terms have been scrolled to their end. */
class TermsScrollListener(private val binding: ActivityTermsBinding) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Once enabled the button stays enabled, even if the user scrolls back up.
        if (!binding.scrollView.canScrollVertically(1)) {
            binding.termsBtn.isEnabled = true
        }
    }
}
