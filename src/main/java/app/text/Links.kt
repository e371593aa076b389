package app.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e

/**
 * Makes the links in a text view's text clickable: HTML anchors already in the text, or else web
 * addresses found in it. A tap hands the link's address to onUrlClick instead of the browser.
 */
fun linkifyUrls(textView: TextView, onUrlClick: (String) -> Unit) {
    val text = SpannableString(textView.text ?: "")
    if (text.getSpans(0, text.length, URLSpan::class.java).isEmpty()) {
        Linkify.addLinks(text, Linkify.WEB_URLS)
    }
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val url = span.url
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onUrlClick(url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/** Opens a link found in this item's text, the way the app opens the item's other links. */
fun Item.handleUrlClick(url: String, context: Context) = e.d.openLink(this, context, url)
