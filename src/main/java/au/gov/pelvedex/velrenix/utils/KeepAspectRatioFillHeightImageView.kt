/*
 * Measures to the parent's offered height and derives the width from the drawable's aspect ratio.
 */
package au.gov.pelvedex.velrenix.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class KeepAspectRatioFillHeightImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs, defStyle
        )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val height = MeasureSpec.getSize(heightMeasureSpec)

        val d = drawable
        var width = 0
        if (d != null && d.intrinsicHeight != 0) {
            // Multiplies before the integer divide, so height 300 with a 200x100 drawable gives
            // width 600; no drawable or zero intrinsic height leaves the width at 0.
            width = height * d.intrinsicWidth / d.intrinsicHeight
        }
        setMeasuredDimension(width, height)
    }
}
