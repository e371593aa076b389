/*
 * Shows the about screen and turns the phrase "feedback form" inside the about_part_16 string into
 * a bold, tappable span backed by FeedbackLinkSpan. The text view is given LinkMovementMethod so
 * that taps reach that span.
 */
package au.gov.pelvedex.velrenix.about

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import au.gov.pelvedex.velrenix.databinding.FragmentAboutBinding
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import com.livetrafficnsw.R
import feedback.FeedbackLinkSpan

class AboutFragment : Fragment(R.layout.fragment_about) {
    private val binding by FragmentViewBindingDelegate(FragmentAboutBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linkWord = "feedback form"
        val text = SpannableString(getString(R.string.about_part_16))
        val feedbackLinkSpan = FeedbackLinkSpan(this)
        // The span covers exactly the phrase. If it began at index 40, the span would run from 40
        // to 53, since "feedback form" has 13 characters.
        val spanStart = text.indexOf(linkWord)
        val spanEnd = spanStart + linkWord.length
        text.setSpan(
            feedbackLinkSpan,
            spanStart,
            spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The bold and link spans share one range, so the tappable words are the emphasised ones.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both spans.
        text.setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        with(binding.aboutContent) {
            aboutPart16TextView.text = text
            // Without this movement method the text view does not pass clicks to the span.
            aboutPart16TextView.movementMethod = LinkMovementMethod.getInstance()
            aboutPart16TextView.setLinkTextColor(resources.getColor(R.color.link_text, null))
        }
    }
}
