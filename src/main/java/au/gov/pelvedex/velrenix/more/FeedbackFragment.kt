/*
 * Sets up the feedback screen in onViewCreated, once the bound views exist. The web view gets its
 * script and storage settings and its link client before its first load. The button hands its link
 * to the app-wide AppCallbacks held in e.d.
 */
package au.gov.pelvedex.velrenix.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import au.gov.pelvedex.velrenix.databinding.FragmentFeedbackBinding
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import com.bumptech.glide.e
import com.livetrafficnsw.R
import webclient.ExternalLinkClient

/**
 * The feedback screen: the app's feedback form in a web view, and a button that opens the form
 * for road-related feedback in the browser.
 */
class FeedbackFragment : Fragment(R.layout.fragment_feedback) {
    private val binding by FragmentViewBindingDelegate(FragmentFeedbackBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The error text starts hidden; ExternalLinkClient is given the whole binding, so it
            // can reach this view and the web view.
            errorTextView.visibility = View.GONE
            // Both settings come before loadUrl, so the first page load already runs with
            // JavaScript and DOM storage enabled.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = ExternalLinkClient(this)
            webView.loadUrl(getString(R.string.feedback_form_url))
            roadRelatedFeedbackBtn.setText(R.string.road_related_feedback)
            roadRelatedFeedbackBtn.setOnClickListener {
                // e.d is the AppCallbacks set up as the navigation service; if no browser can open
                // the link, loadUrlInBrowser shows a toast instead of throwing.
                e.d.loadUrlInBrowser(requireContext(), getString(R.string.road_feedback_url))
            }
        }
    }
}
