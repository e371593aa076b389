/*
 * Each frame sets the view's zoom to an eased value between the start and target zoom, notifies
 * the update listener, and posts itself again until the time is up.
 */
package app.touch.gesture

import android.view.animation.AccelerateDecelerateInterpolator
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

/**
 * Zooms a TouchImageView to targetZoom around (focusX, focusY) over ZOOM_TIME ms, one step per
 * animation frame.
 */
class AnimatedZoom(
    private val view: TouchImageView,
    private val targetZoom: Float,
    private val focusX: Float,
    private val focusY: Float,
    private val stretchImageToSuper: Boolean
) : Runnable {
    private val startTime = System.currentTimeMillis()
    private val startZoom = view.currentZoom
    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        // The view is marked as zooming as soon as the runnable is built, before the first frame
        // runs.
        TouchImageView.setState(view, TouchMode.ANIMATE_ZOOM)
    }

    override fun run() {
        // Elapsed time as a fraction of 500 ms, capped at 1. After 250 ms t is 0.5.
        val t = ((System.currentTimeMillis() - startTime) / ZOOM_TIME).coerceAtMost(1f)
        val zoom = startZoom + interpolator.getInterpolation(t) * (targetZoom - startZoom)
        // setZoom takes a factor relative to the current zoom. Going from 1 to 3, at t = 0.5 the
        // target is 2, so a current zoom of 1.5 gives a factor of about 1.33.
        view.setZoom((zoom / view.currentZoom).toDouble(), focusX, focusY, stretchImageToSuper)
        view.onUpdateListener?.invoke()
        if (t < 1f) {
            view.postOnAnimation(this)
        } else {
            // The last frame lands exactly on targetZoom and releases the touch state.
            TouchImageView.setState(view, TouchMode.NONE)
        }
    }

    companion object {
        private const val ZOOM_TIME = 500f
    }
}
