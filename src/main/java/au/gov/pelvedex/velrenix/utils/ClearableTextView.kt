package au.gov.pelvedex.velrenix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import callback.ViewCallBack
import app.util3.ViewUtils
import com.google.android.material.textview.MaterialTextView
import com.livetrafficnsw.R

/**
 * A TextView that shows a search icon and, on request, a "Clear Icon".
 * Pressing the clear icon clears the text and notifies [viewCallBack].
 * It has 3 constructors.
 */
class ClearableTextView : MaterialTextView {

    ///--------------- public  -----------------------
    companion object {
        /**
         * Clears the text of this text view when the touch is released on
         * the `clear icon`, then hides the clear icon.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun handleClearTouch(view: ClearableTextView, event: MotionEvent): Boolean {
            // x is relative to this view, so the hit test is compared against the view's width.
            val xTouchPosition = event.x
            // Index 2 of compoundDrawables is the end (right) drawable, which is only set while
            // the clear icon is visible.
            val bounds = view.compoundDrawables[2]

            //do nothing if there is no drawable here
            if (bounds == null || event.action != MotionEvent.ACTION_UP)
                return false

            // The tap area counts from the icon's left edge minus twice the end padding. For
            // example, with width = 1000, a 48 px icon and 16 px padding, any x at or past 920
            // clears the text.
            if (xTouchPosition >= (view.width - bounds.bounds.width() - view.paddingEnd * 2)) {
                view.text = ""
                view.viewCallBack?.onClearClicked()

                // This restores the search-only state, the same as setClearIconVisible(false);
                // searchIcon may be null when the XML attribute turned it off.
                view.setCompoundDrawablesWithIntrinsicBounds(
                        view.searchIcon,
                        null,
                        null,
                        null
                )
                return true
            }
            // Returning false lets touches outside the icon reach the normal TextView handling.
            return false
        }
    }


    /**
     * Set the [ViewCallBack] so the caller is notified when the clear
     * icon is clicked
     */
    var viewCallBack: ViewCallBack? = null

    /** The same as assigning viewCallBack, for the callers that set it by call. */
    @JvmName("applyViewCallBack")
    fun setViewCallBack(callBack: ViewCallBack?) {
        viewCallBack = callBack
    }
    /**
     * This is a var so applyAttributes can null it out and later icon toggles keep the search icon
     * hidden.
     */
    var searchIcon: Drawable? = ViewUtils.getDrawable(
            this,
            R.drawable.ic_search
    )
    private val clearIcon = ViewUtils.getDrawable(
            this,
            R.drawable.ic_search_clear
    )


    ///--------------- construction -----------------------
    constructor(context: Context) : super(context) {
        setOnTouchListener { _, event -> handleClearTouch(this, event) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnTouchListener { _, event -> handleClearTouch(this, event) }
        applyAttributes(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setOnTouchListener { _, event -> handleClearTouch(this, event) }
        applyAttributes(attrs)
    }

    /**
     * // Loads the attributes passed in this View from XML
     */
    private fun applyAttributes(set: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.ClearableTextView)
        try {
            // Remove the search icon only if the attribute is set to false
            if (typedArray.getBoolean(R.styleable.ClearableTextView_hideSearchIcon, true)) {
            } else {
                searchIcon = null
                // This clears the drawables now, and the null searchIcon keeps them cleared on
                // later toggles.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } finally {
            // The TypedArray must be recycled even if reading throws, so this sits in finally.
            typedArray.recycle()
        }
    }

    /**
     * Show or hide the clear icon
     */
    fun setClearIconVisible(visible: Boolean) {
        if (visible) {
            // The clear icon goes in the end slot because handleClearTouch only looks for a tap
            // there.
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
        }
    }

    /** The name the map screen uses for setClearIconVisible. */
    fun showHideClearButton(visible: Boolean) = setClearIconVisible(visible)
}
