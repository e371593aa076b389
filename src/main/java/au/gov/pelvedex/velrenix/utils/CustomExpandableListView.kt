/*
 * Overrides only measuring: whatever height the parent offers, the list measures with an AT_MOST
 * limit large enough to grow to the total height of its rows instead of scrolling inside itself.
 */
package au.gov.pelvedex.velrenix.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * An expandable list that takes the full height of its rows, so it can sit inside a scroll view
 * (the incident detail panel) and scroll with it.
 */
class CustomExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.expandableListViewStyle
) : ExpandableListView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest AT_MOST height lets the list measure every row.
        val fullHeight = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        // Int.MAX_VALUE shr 2 fits the 30 bits a MeasureSpec keeps for the size, since its top two
        // bits hold the mode.
        super.onMeasure(widthMeasureSpec, fullHeight)
    }
}
