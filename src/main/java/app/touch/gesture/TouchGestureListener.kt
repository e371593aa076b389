/*
 * Handles taps, flings and long presses on a TouchImageView. A double tap toggles zoom between
 * minScale and the double-tap scale, animated around the tap point. A fling cancels any running
 * fling and starts a new one, which is stored on the view so a later touch can stop it. Double-tap
 * events and confirmed single taps go first to the optional doubleTapListener, and a click is the
 * fallback for single taps.
 */
package app.touch.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

/**
 * Handles any gestures from the [GestureDetector] attached to the [TouchImageView].
 */
internal class TouchGestureListener constructor(private val view: TouchImageView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        var consumed = false
        if (view.isZoomEnabled) {
            view.doubleTapListener?.let {
                consumed = it.onDoubleTap(event)
            }
            if (view.touchMode == TouchMode.NONE) {
                val targetZoom = view.run {
                    // A doubleTapScale of 0 falls back to maxScale.
                    if (doubleTapScale == 0.0f) maxScale else doubleTapScale
                }
                val startZoom = view.currentZoom
                // Only an exact minScale zooms in. For example, at 1.5 with minScale 1, the double
                // tap zooms out to 1.
                val endZoom = if (startZoom == view.minScale) targetZoom else view.minScale
                view.postOnAnimation(AnimatedZoom(view, endZoom, event.x, event.y, stretchImageToSuper = false))
                consumed = true
            }
        }
        return consumed
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return view.doubleTapListener?.onDoubleTapEvent(event) ?: false
    }

    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Fling gesture occurred
        view.fling?.let {
            // Cancel previous fling
            TouchImageView.setState(it.view, TouchMode.NONE)
            it.scroller.overScroller.forceFinished(true)
        }
        FlingRunnable(view, velocityX.toInt(), velocityY.toInt()).also {
            view.postOnAnimation(it)
            view.fling = it
        }
        return super.onFling(event, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        view.performLongClick()
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return view.doubleTapListener?.onSingleTapConfirmed(event) ?: view.performClick()
    }
}
