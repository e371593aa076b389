/*
 * Sets up an OverScroller fling from the image's current translation, limited so the image cannot
 * move past its edges. Each frame applies the scroller's movement since the last frame to the
 * touch matrix, then corrects and applies the matrix. When the fling ends, the runnable clears the
 * view's fling reference and its touch state.
 */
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
        // The fling starts from the matrix's current translation.
        val startX = values[Matrix.MTRANS_X].toInt()
        val startY = values[Matrix.MTRANS_Y].toInt()
        // An image larger than the view can move across what overflows it; a smaller one stays put.
        fun range(image: Float, viewSize: Float, start: Int) =
            if (image > viewSize) (viewSize - image).toInt() to 0 else start to start
        // An image 1200 px wide in an 800 px view can move its x translation from -400 to 0. A
        // narrower image has min equal to max, so it stays at its start.
        val (minX, maxX) = range(TouchImageView.getImageWidth(view), view.viewWidth, startX)
        val (minY, maxY) = range(TouchImageView.getImageHeight(view), view.viewHeight, startY)
        scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
        // Remembered so each frame moves the matrix only by the change since the previous frame.
        currX = startX
        currY = startY
    }

    override fun run() {
        view.onUpdateListener?.invoke()
        val overScroller = scroller.overScroller
        // computeScrollOffset returns false once the fling has stopped, which ends the loop.
        if (overScroller.isFinished || !overScroller.computeScrollOffset()) {
            // The state is reset only if it is still FLING, so a gesture that took over is not
            // cancelled.
            if (view.touchMode == TouchMode.FLING) TouchImageView.setState(view, TouchMode.NONE)
            view.fling = null
            return
        }
        val newX = overScroller.currX
        val newY = overScroller.currY
        // Moves by the difference in scroller position, not to an absolute position.
        view.touchMatrix.postTranslate((newX - currX).toFloat(), (newY - currY).toFloat())
        currX = newX
        currY = newY
        // Corrects any drift past the bounds before the matrix is applied.
        view.fixTrans()
        view.imageMatrix = view.touchMatrix
        view.postOnAnimation(this)
    }
}
