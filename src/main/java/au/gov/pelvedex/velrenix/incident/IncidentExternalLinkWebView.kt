/*
 * Shows an external web page full screen. onCreate turns on edge-to-edge drawing and sets margins
 * on the root from window insets. It then loads the "link" string from the launching intent's
 * extras into the bound WebView, with page events handled by ExternalLinkClient. Tapping the
 * header text goes back.
 */
package au.gov.pelvedex.velrenix.incident

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import au.gov.pelvedex.velrenix.databinding.ActivityExternalLinkWebviewBinding
import delegates.ActivityBindingDelegate
import app.ui.InsetsMarginListener
import webclient.ExternalLinkClient

class IncidentExternalLinkWebView : AppCompatActivity() {
    private val binding: ActivityExternalLinkWebviewBinding by ActivityBindingDelegate(ActivityExternalLinkWebviewBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val webView = binding.webView
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(0, true))
        setContentView(binding.root)
        binding.headerTextView.setOnClickListener { onBackPressed() }

        // With no extras, the WebView keeps its default settings and loads nothing. With extras
        // but no "link", the settings still apply but no page loads.
        intent.extras?.let {
            //Enabling javascript for the webview
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = ExternalLinkClient(binding)
            it.getString("link")?.let { url ->
                webView.loadUrl(url)
            }
        }


    }
}
