/*
 * Measures to the parent's offered width and derives the height from the drawable's aspect ratio,
 * falling back to the last measured height when no ratio is available.
 */
package au.gov.pelvedex.velrenix.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class KeepAspectRatioImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs, defStyle
        )

    /**
     * Height from the previous measure pass, starting at 0.
     */
    var oldHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)

        val d = drawable
        val height: Int = if (d != null && d.intrinsicWidth != 0) {
            // Width 300 with a 200x100 drawable gives height 150.
            width * d.intrinsicHeight / d.intrinsicWidth
        } else {
            oldHeight
        }
        oldHeight = height
        setMeasuredDimension(width, height)
    }
}
