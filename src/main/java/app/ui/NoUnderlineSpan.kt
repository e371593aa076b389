/*
 * Keeps UnderlineSpan's type but turns underlining off when drawing.
 */
package app.ui

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
