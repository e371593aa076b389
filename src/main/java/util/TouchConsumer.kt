/*
 * Hides the keyboard when a touch on its view begins, using the masked action.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touch listener of a results list under a search field: touching the list hides the keyboard.
 * It returns false, so the list still scrolls and its rows still take clicks.
 */
class TouchConsumer : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // actionMasked strips the pointer index bits, so only the first finger going down matches;
        // later fingers report ACTION_POINTER_DOWN.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The as? cast together with ?. turns a missing input service into a no-op instead of
            // a crash.
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        return false
    }
}
