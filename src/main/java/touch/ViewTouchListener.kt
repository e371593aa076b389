/*
 * A touch listener that hides the soft keyboard when a touch on its view begins, then lets the
 * view handle the touch as usual.
 */
package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard when the user touches the result list, so the rows can be seen. */
class ViewTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only the down event acts, so a drag hides the keyboard once, not on every move; the as?
        // cast turns a missing input service into a no-op.
        if (event.action == MotionEvent.ACTION_DOWN) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // The touch goes on to the list (scrolling, row clicks).
        return false
    }
}
