/*
 * Keeps its own Matrix, touchMatrix, as the one record of where the image sits, and assigns it to
 * imageMatrix after every change. Touches first reach a TouchEventListener installed in init. The
 * two detectors are built with listeners that are handed this view, so they work on its public
 * fields and matrix. A listener set from outside is only stored, in userTouchListener. The image
 * is fitted again when the view gets a size or a drawable of a new size arrives, which resets
 * currentZoom to 1. setZoom scales around a focus point, and fixTrans then pulls the image back
 * onto the screen.
 */
package au.gov.pelvedex.velrenix.utils.touchImageView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.touch.gesture.FlingRunnable
import app.touch.gesture.ScaleGestureListener
import app.touch.gesture.TouchEventListener
import app.touch.gesture.TouchGestureListener
import app.touch.gesture.TouchMode

/**
 * An ImageView that the user can pinch to zoom (between minScale and maxScale), double tap to zoom,
 * drag and fling. The image is fitted to the view at zoom 1; touchMatrix places it. The touch
 * handling lives in app.touch.gesture.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Holds the drawable's scale and translation in view pixels; getValues reads them back
     * wherever the placement is needed.
     */
    val touchMatrix = Matrix()
    /**
     * Starts at NONE; setState in the companion object changes it.
     */
    var touchMode = TouchMode.NONE

    /** Zoom relative to the fitted image: 1 is fitted. */
    var currentZoom = 1f
    /**
     * setZoom keeps currentZoom between minScale and maxScale; the fitted image is at 1.
     */
    var minScale = 1f
    var maxScale = 3f

    /** Zoom that a double tap goes to; 0 means maxScale. */
    var doubleTapScale = 0f
    var isZoomEnabled = true

    /** Whether a pinch may pass the zoom limits for a moment (it springs back on release). */
    var stretchImageToSuper = true
    /**
     * Set only in onSizeChanged; while either is 0, fitImageToView does nothing.
     */
    var viewWidth = 0f
    var viewHeight = 0f

    var onUpdateListener: (() -> Unit)? = null
    var touchCallback: ((View, MotionEvent, PointF) -> Unit)? = null
    var userTouchListener: OnTouchListener? = null
    var doubleTapListener: GestureDetector.OnDoubleTapListener? = null
    var fling: FlingRunnable? = null

    /** Bitmaps kept for this view; a tap on the full-screen camera clears them. */
    val memoryCache = HashMap<String, Bitmap>()

    /**
     * Both detectors are built with this view, so their listeners act on its fields and on
     * touchMatrix.
     */
    val scaleDetector = ScaleGestureDetector(context, ScaleGestureListener(this))
    val gestureDetector = GestureDetector(context, TouchGestureListener(this))

    /**
     * The intrinsic size of the drawable that was last fitted; setImageDrawable compares a new
     * drawable against it to decide whether to fit again.
     */
    private var fittedWidth = 0
    private var fittedHeight = 0

    init {
        isClickable = true
        // MATRIX makes the view draw with imageMatrix exactly as assigned, which the fitting and
        // zooming below rely on.
        scaleType = ScaleType.MATRIX
        // super is called because this class's own setOnTouchListener only stores the listener, so
        // TouchEventListener stays the listener the view actually calls.
        super.setOnTouchListener(TouchEventListener(this))
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        userTouchListener = l
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // super runs first so that drawable already returns the new image when fitImageToView
        // reads it.
        super.setImageDrawable(drawable)
        // A refreshed image of the same size keeps the user's zoom; a new size is fitted again.
        if (drawable != null && (drawable.intrinsicWidth != fittedWidth || drawable.intrinsicHeight != fittedHeight)) {
            fitImageToView()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // A change of size always fits the image again, dropping any zoom the user had.
        fitImageToView()
    }

    /** Scales the image to fit the view, centred, at zoom 1. */
    private fun fitImageToView() {
        val d = drawable ?: return
        // Also returns when the view has no size yet or the drawable has no intrinsic size (it
        // reports -1, as a plain colour does); fittedWidth and fittedHeight then keep their old
        // values.
        if (viewWidth == 0f || viewHeight == 0f || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        fittedWidth = d.intrinsicWidth
        fittedHeight = d.intrinsicHeight
        // The smaller ratio makes the whole image fit: a 1000x500 image in a 400x400 view gives
        // min(0.4, 0.8) = 0.4, so it is drawn at 400x200.
        val scale = minOf(viewWidth / fittedWidth, viewHeight / fittedHeight)
        touchMatrix.setScale(scale, scale)
        // Splits the leftover space evenly: in that example (400 - 400) / 2 = 0 across and (400 -
        // 200) / 2 = 100 down.
        touchMatrix.postTranslate((viewWidth - scale * fittedWidth) / 2, (viewHeight - scale * fittedHeight) / 2)
        currentZoom = 1f
        // Every change to touchMatrix is followed by this assignment, so the view draws the new
        // placement.
        imageMatrix = touchMatrix
    }

    /**
     * Multiplies the zoom by deltaScale around (focusX, focusY), kept within the limits (or within
     * wider ones while stretchImageToSuper).
     */
    fun setZoom(deltaScale: Double, focusX: Float, focusY: Float, stretchImageToSuper: Boolean) {
        // The limits widen only while stretching: with the defaults, 0.75 to 3.75 instead of 1 to
        // 3.
        val lower = if (stretchImageToSuper) minScale * SUPER_MIN_MULTIPLIER else minScale
        val upper = if (stretchImageToSuper) maxScale * SUPER_MAX_MULTIPLIER else maxScale
        val origZoom = currentZoom
        // The matrix is then scaled by the ratio the clamped zoom actually moved, which keeps it
        // in step with currentZoom: from 2.5 with deltaScale 2 the zoom stops at 3, so the matrix
        // scales by 1.2.
        currentZoom = (currentZoom * deltaScale.toFloat()).coerceIn(lower, upper)
        val delta = currentZoom / origZoom
        // Scaling around the focus point keeps the image point under it fixed on the screen;
        // fixTrans then corrects the edges.
        touchMatrix.postScale(delta, delta, focusX, focusY)
        fixTrans()
        imageMatrix = touchMatrix
    }

    /**
     * Keeps the image on screen: an image wider (taller) than the view may not leave a gap at its
     * edges, a smaller one is centred.
     */
    fun fixTrans() {
        val values = FloatArray(9)
        touchMatrix.getValues(values)
        // The image sizes come from the same matrix after scaling, so the correction uses the
        // current zoom.
        val fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, getImageWidth(this))
        val fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, getImageHeight(this))
        touchMatrix.postTranslate(fixX, fixY)
    }

    private fun getFixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        // Content no wider than the view is centred by returning the shift to the centred offset:
        // view 400, content 200 and trans 50 give 100 - 50 = 50.
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2 - trans
        // Larger content may only move between viewSize - contentSize and 0: view 400 and content
        // 800 allow -400 to 0, so trans -500 returns 100 and trans 30 returns -30.
        val minTrans = viewSize - contentSize
        return when {
            trans < minTrans -> minTrans - trans
            trans > 0 -> -trans
            else -> 0f
        }
    }

    /** The point of the drawable under (x, y) of the view, clipped to the drawable if asked. */
    fun transformCoordTouchToBitmap(x: Float, y: Float, clipToBitmap: Boolean): PointF {
        // Without a drawable, the origin is returned.
        val d = drawable ?: return PointF(0f, 0f)
        val values = FloatArray(9)
        touchMatrix.getValues(values)
        // Undoes only the matrix's scale and translation: with scale 0.4 and translation 100, y =
        // 180 maps to (180 - 100) / 0.4 = 200.
        var bitmapX = (x - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X]
        var bitmapY = (y - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y]
        if (clipToBitmap) {
            // Clipping limits the point to 0 through the drawable's intrinsic width and height.
            bitmapX = bitmapX.coerceIn(0f, d.intrinsicWidth.toFloat())
            bitmapY = bitmapY.coerceIn(0f, d.intrinsicHeight.toFloat())
        }
        return PointF(bitmapX, bitmapY)
    }

    companion object {
        private const val SUPER_MIN_MULTIPLIER = 0.75f
        private const val SUPER_MAX_MULTIPLIER = 1.25f

        @JvmStatic
        fun setState(view: TouchImageView, mode: TouchMode) {
            view.touchMode = mode
        }

        /** The drawn width of the image at the current zoom. */
        @JvmStatic
        fun getImageWidth(view: TouchImageView): Float {
            // The drawn size is the intrinsic size times the matrix scale; without a drawable it
            // is 0.
            val values = FloatArray(9)
            view.touchMatrix.getValues(values)
            return (view.drawable?.intrinsicWidth ?: 0) * values[Matrix.MSCALE_X]
        }

        @JvmStatic
        fun getImageHeight(view: TouchImageView): Float {
            val values = FloatArray(9)
            view.touchMatrix.getValues(values)
            return (view.drawable?.intrinsicHeight ?: 0) * values[Matrix.MSCALE_Y]
        }
    }
}
