/*
 * Draws horizontal dividers from a fixed drawable between consecutive RecyclerView children, with
 * none after the last visible child.
 */
package app.util2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.livetrafficnsw.R
import kotlin.math.roundToInt

class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    init {
        // The !! makes construction throw if the list_divider drawable cannot be loaded.
        setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val layoutManager = parent.layoutManager
        if (layoutManager == null || drawable == null) return
        val childCount = parent.childCount
        if (childCount == 1) return
        val bounds = Rect()
        val divider = drawable!!
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Each divider spans the padded width and ends at the child's decorated bottom shifted by
        // its rounded translationY; a bottom of 200, translationY 10.4 and a 2-pixel drawable give
        // 208 to 210.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
