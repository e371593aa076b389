package au.gov.pelvedex.velrenix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.util3.ViewUtils
import com.livetrafficnsw.R

/**
 * An EditText that shows a search icon and, on request, a "Clear Icon".
 * Pressing the clear icon clears the text.
 * It has 3 constructors.
 */
class SearchEditText : AppCompatEditText {

    ///--------------- public  -----------------------
    companion object {
        /**
         * Clears the text of this edit text when the touch is released on
         * the `clear icon`, then hides the clear icon.
         */
        fun handleClearTouch(searchEditText: SearchEditText, event: MotionEvent): Boolean {
            // x is relative to this view, so the hit test is compared against the view's width.
            val xTouchPosition = event.x
            // Slot 2 is the end drawable, which is only present while the clear icon is shown.
            val bounds = searchEditText.compoundDrawables[2]

            //do nothing if there is no drawable here
            if (bounds == null || event.action != MotionEvent.ACTION_UP)
                // Only the release is handled, so the down and move events still reach the
                // EditText for cursor placement.
                return false

            // The hit zone is the icon width plus twice the end padding, measured back from the
            // right edge.
            if (xTouchPosition >= (searchEditText.width - bounds.bounds.width() - searchEditText.paddingEnd * 2)) {
                // Unlike ClearableTextView, no callback fires here; text watchers still see the
                // change through setText.
                searchEditText.setText("")

                // This returns the view to the search-only state, the same as
                // setClearIconVisible(false).
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                        searchEditText.searchIcon,
                        null,
                        null,
                        null
                )
                // Consuming the release stops the EditText from also treating it as a tap.
                return true
            }
            return false
        }
    }


    val searchIcon = ViewUtils.getDrawable(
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
    }

    @SuppressLint("ClickableViewAccessibility")
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setOnTouchListener { _, event -> handleClearTouch(this, event) }
    }

    /**
     * Show or hide the clear icon
     */
    fun setClearIconVisible(visible: Boolean) {
        if (visible) {
            // The clear icon has to go in the end slot, since handleClearTouch reads index 2.
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
        }
    }

    /** The name the search watchers use for setClearIconVisible. */
    fun setClearButtonVisible(visible: Boolean) = setClearIconVisible(visible)
}
