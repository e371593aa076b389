/*
 * A WebViewClient shared by two screens. It shows a progress bar between page start and page
 * finish. On a main-frame load error, it shows a localized message either in the screen's error
 * text view or as HTML inside the web view.
 */
package webclient

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import au.gov.pelvedex.velrenix.databinding.ActivityExternalLinkWebviewBinding
import au.gov.pelvedex.velrenix.databinding.FragmentFeedbackBinding
import com.livetrafficnsw.R

/**
 * Shows a page's loading progress and, when the page cannot be loaded, an error: in the screen's
 * error text where it has one, otherwise in the web view itself.
 */
class ExternalLinkClient private constructor(
    private val progressBar: ProgressBar,
    private val errorTextView: TextView?
) : WebViewClient() {

    /**
     * The external link screen has no error text view, so errors there are written into the page
     * itself.
     */
    constructor(binding: ActivityExternalLinkWebviewBinding) : this(binding.progressBar, null)

    /**
     * The feedback screen supplies an error text view, which selects the branch that hides the web
     * view.
     */
    constructor(binding: FragmentFeedbackBinding) : this(binding.progressBar, binding.errorTextView)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        progressBar.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors of images or scripts inside a page that did load are not shown.
        if (!request.isForMainFrame) return
        // The bar is hidden here as well, so a failed load never leaves the spinner running.
        progressBar.visibility = View.GONE
        val message = view.context.getString(R.string.web_page_error)
        if (errorTextView != null) {
            // The web view is hidden so the error text stands alone in its place.
            view.visibility = View.GONE
            errorTextView.text = message
            errorTextView.visibility = View.VISIBLE
        } else {
            // htmlEncode escapes the message so that characters such as < or & show literally
            // instead of being read as markup.
            view.loadDataWithBaseURL(null, TextUtils.htmlEncode(message), "text/html", "utf-8", null)
        }
    }
}
