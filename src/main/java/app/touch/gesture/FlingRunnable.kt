package app.touch.gesture

import android.content.Context
import android.graphics.Matrix
import android.widget.OverScroller
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

/**
 * Lets a zoomed TouchImageView coast after a fling, within the image's bounds, one step per
 * animation frame.
 */
class FlingRunnable(val view: TouchImageView, velocityX: Int, velocityY: Int) : Runnable {
    val scroller = Scroller(view.context)
    private var currX: Int
    private var currY: Int

    /** Holds the OverScroller that computes the fling. */
    class Scroller(context: Context) {
        val overScroller = OverScroller(context)
    }

    init {
        TouchImageView.setState(view, TouchMode.FLING)
        val values = FloatArray(9)
        view.touchMatrix.getValues(values)
        val startX = values[Matrix.MTRANS_X].toInt()
        val startY = values[Matrix.MTRANS_Y].toInt()
        val imageWidth = TouchImageView.getImageWidth(view)
        val imageHeight = TouchImageView.getImageHeight(view)
        val minX: Int
        val maxX: Int
        if (imageWidth > view.viewWidth) {
            minX = (view.viewWidth - imageWidth).toInt()
            maxX = 0
        } else {
            minX = startX
            maxX = startX
        }
        val minY: Int
        val maxY: Int
        if (imageHeight > view.viewHeight) {
            minY = (view.viewHeight - imageHeight).toInt()
            maxY = 0
        } else {
            minY = startY
            maxY = startY
        }
        scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
        currX = startX
        currY = startY
    }

    override fun run() {
        view.onUpdateListener?.invoke()
        val overScroller = scroller.overScroller
        if (overScroller.isFinished || !overScroller.computeScrollOffset()) {
            if (view.touchMode == TouchMode.FLING) TouchImageView.setState(view, TouchMode.NONE)
            view.fling = null
            return
        }
        val newX = overScroller.currX
        val newY = overScroller.currY
        view.touchMatrix.postTranslate((newX - currX).toFloat(), (newY - currY).toFloat())
        currX = newX
        currY = newY
        view.fixTrans()
        view.imageMatrix = view.touchMatrix
        view.postOnAnimation(this)
    }
}
