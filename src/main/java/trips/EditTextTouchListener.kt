/*
 * Detects taps on the trailing drawable of the save form's text field and empties the field.
 */
package trips

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import au.gov.pelvedex.velrenix.databinding.ViewSaveTripBinding

/**
 * Clears the name field of the save form when its clear icon (the end drawable, shown while there
 * is text) is tapped. Kind 0 is the only one used.
 */
class EditTextTouchListener(private val binding: ViewSaveTripBinding, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val editText = binding.saveTripEditText
        // compoundDrawables index 2 is the right-hand drawable; while none is set, every touch
        // passes through untouched.
        val clearIcon = editText.compoundDrawables[2] ?: return false
        // Hit test: the tap must end within the icon's width plus the end padding from the right
        // edge. For example, width 600, padding 24 and icon width 48 require x of at least 528.
        if (event.action == MotionEvent.ACTION_UP &&
            event.x >= editText.width - editText.paddingEnd - clearIcon.bounds.width()
        ) {
            editText.setText("")
            return true
        }
        // Only the clearing tap is consumed; other touches return false, so the field still takes
        // focus and moves its cursor.
        return false
    }
}
