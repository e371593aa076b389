/*
 * Hosts the save-trip layout in a LinearLayout and provides one action that closes the topmost
 * overlay and dismisses the soft keyboard. Each constructor inflates the binding against this
 * view, adds its root as a child, then applies inset margins to that root.
 */
package au.gov.pelvedex.velrenix.trips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewSaveTripBinding
import app.ui.InsetsHelper

class SaveTripView : LinearLayout {
    val binding: ViewSaveTripBinding

    constructor(context: Context) : super(context) {
        binding = ViewSaveTripBinding.inflate(LayoutInflater.from(context), this)
        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSaveTripBinding.inflate(LayoutInflater.from(context), this)
        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewSaveTripBinding.inflate(LayoutInflater.from(context), this)
        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)
    }

    /**
     * The overlay is hidden first, then the keyboard is dismissed using this view's window token,
     * so it targets the window this view belongs to.
     */
    fun hideKeyboard() {
        //Close the overlay
        context.overlayManager().hideLastOverlay()

        //Dismiss keyboard
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}
