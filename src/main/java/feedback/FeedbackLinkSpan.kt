/*
 * A clickable text span that, when tapped, passes the fragment's activity to e.d.openFeedback.
 * requireActivity throws if the fragment is not attached.
 */
package feedback

import android.view.View
import android.text.style.ClickableSpan
import androidx.fragment.app.Fragment
import com.bumptech.glide.e

/** The "feedback form" link in the about text: opens the feedback screen. */
class FeedbackLinkSpan(private val fragment: Fragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        e.d.openFeedback(fragment.requireActivity())
    }
}
