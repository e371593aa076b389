/*
 * Turns pinch gestures into zoom changes on a TouchImageView. Each scale step zooms around the
 * pinch focus and notifies the update listener. The begin and end callbacks switch the view's
 * touch mode between ZOOM and NONE, so the touch listener skips its drag handling during a pinch.
 * If a pinch ends outside the allowed zoom range, the view animates back to the nearest bound
 * around its centre.
 */
package app.touch.gesture

import android.view.ScaleGestureDetector
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

/**
 * Handles any scale gestures from the [ScaleGestureDetector] attached to the [TouchImageView].
 */
internal class ScaleGestureListener constructor(private val view: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor.toDouble()
        view.setZoom(scaleFactor, detector.focusX, detector.focusY, view.stretchImageToSuper)
        view.onUpdateListener?.invoke()
        // Returning true makes the detector take this event as the new baseline, so the next
        // scaleFactor is relative to this call.
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        TouchImageView.setState(view, TouchMode.ZOOM)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        TouchImageView.setState(view, TouchMode.NONE)
        var animateToZoomBoundary = false
        var targetZoom = view.currentZoom
        // For example, with maxScale 3 and a pinch ending at 3.4, targetZoom becomes 3 and an
        // animation brings the zoom back to it.
        if (view.currentZoom > view.maxScale) {
            animateToZoomBoundary = true
            targetZoom = view.maxScale

        } else if (view.currentZoom < view.minScale) {
            animateToZoomBoundary = true
            targetZoom = view.minScale
        }

        if (animateToZoomBoundary) {
            val midX = view.viewWidth / 2
            val midY = view.viewHeight / 2
            AnimatedZoom(view, targetZoom, midX, midY, view.stretchImageToSuper).also {
                view.postOnAnimation(it)
            }
        }
    }
}
