/*
 * Handles each touch on a TouchImageView. With no drawable it resets the mode and declines the
 * event. Otherwise it feeds the scale detector (only when zoom is enabled) and the gesture
 * detector, then handles one-finger dragging itself while no pinch is active. A down event stops
 * any running fling and enters DRAG, move events pan the matrix, and up events end the drag. Then
 * it reports the touch to the touch callback in bitmap coordinates, applies the matrix, and passes
 * the event on to the user and update listeners.
 */
package app.touch.gesture

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

/**
 * Handles any touch events that occur on the [TouchImageView].
 */
internal class TouchEventListener constructor(private val imageView: TouchImageView) : View.OnTouchListener {
    /**
     * Last finger position seen during a drag. Each move translates by the distance from this
     * point, then updates it.
     */
    private val lastTouch = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val matrix = imageView.touchMatrix
        if (imageView.drawable == null) {
            TouchImageView.setState(imageView, TouchMode.NONE)
            return false
        }

        // Process touch events
        if (imageView.isZoomEnabled) {
            // Process scale events
            imageView.scaleDetector.onTouchEvent(event)
        }
        // Process gesture events
        imageView.gestureDetector.onTouchEvent(event)
        val curr = PointF(event.x, event.y)

        if (imageView.touchMode == TouchMode.NONE || imageView.touchMode == TouchMode.DRAG || imageView.touchMode == TouchMode.FLING) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch.set(curr)
                    imageView.fling?.let {
                        // Cancel fling
                        TouchImageView.setState(it.view, TouchMode.NONE)
                        it.scroller.overScroller.forceFinished(true)
                    }
                    // Start drag mode
                    TouchImageView.setState(imageView, TouchMode.DRAG)
                }
                MotionEvent.ACTION_MOVE -> if (imageView.touchMode == TouchMode.DRAG) {
                    val deltaX = curr.x - lastTouch.x
                    val deltaY = curr.y - lastTouch.y
                    // An axis only pans when the image is larger than the view along it. For
                    // example, an image 800 wide in a 1080-wide view never moves sideways.
                    val fixTransX = deltaX.takeIf { TouchImageView.getImageWidth(imageView) > imageView.viewWidth } ?: 0f
                    val fixTransY = deltaY.takeIf { TouchImageView.getImageHeight(imageView) > imageView.viewHeight } ?: 0f
                    matrix.postTranslate(fixTransX, fixTransY)
                    imageView.fixTrans()
                    lastTouch.set(curr.x, curr.y)
                }
                MotionEvent.ACTION_UP -> {
                    // Stop dragging
                    TouchImageView.setState(imageView, TouchMode.NONE)
                }
                MotionEvent.ACTION_POINTER_UP ->
                    // Stop dragging
                    TouchImageView.setState(imageView, TouchMode.NONE)
            }
        }

        // Call touch callback
        imageView.touchCallback?.invoke(
            v,
            event,
            imageView.transformCoordTouchToBitmap(event.x, event.y, clipToBitmap = true)
        )

        // Assigns the matrix changed above back to the view so the pan takes effect.
        imageView.imageMatrix = matrix

        imageView.userTouchListener?.onTouch(v, event)
        imageView.onUpdateListener?.invoke()
        // Consuming every event once a drawable exists keeps the rest of the gesture coming to
        // this listener.
        return true
    }
}
