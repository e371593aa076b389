/*
 * A LinkMovementMethod that finds the clickable span under a touch and handles it itself. On press
 * it selects the span's text range so the link shows as highlighted. On release it fires the link:
 * URL spans go to openLink with the stored item and context, and other spans run their own
 * onClick. A touch away from any span, and every other action, falls back to the standard movement
 * handling.
 */
package app.text

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e

class ClickableLinkMovement (
    val item: Item,
    val context: Context
) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_DOWN -> {
                // Touch coordinates are in view space. Removing the total padding and adding the
                // scroll offset puts them in layout space, so x 50 with 16 padding and scrollX 0
                // gives 34.
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // Querying the zero-width range at the offset returns the spans that cover that
                // character. When several overlap, only the first is used.
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val link = links[0]
                        // URL spans go through the app's own openLink with the item and context
                        // instead of the span's default onClick.
                        if (link is URLSpan) {
                            val url = link.url
                            e.d.openLink(
                                item,
                                context,
                                url
                            )
                            true
                        } else {
                            link.onClick(widget)
                            true
                        }
                    } else {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                        true
                    }
                } else {
                    // Clearing the selection removes a highlight left by an earlier press on a
                    // link.
                    Selection.removeSelection(buffer)
                    super.onTouchEvent(widget, buffer, event)
                }
            }
            else -> super.onTouchEvent(widget, buffer, event)
        }
    }
}
