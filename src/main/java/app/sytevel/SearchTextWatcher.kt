/*
 * Reacts to edits in a text field, with kind deciding how primary and secondary are cast. For
 * kinds 0 to 2, each change is forwarded to the camera search presenter and toggles the clear
 * button on the search field. For other kinds, the save button is enabled and a clear icon shown
 * only while the name is not blank. The caller must pass objects that match the kind, or the casts
 * fail.
 */
package app.sytevel

import android.text.Editable
import android.text.TextWatcher
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import au.gov.pelvedex.velrenix.databinding.ViewSaveTripBinding
import au.gov.pelvedex.velrenix.databinding.ViewSearchPlacesBinding
import au.gov.pelvedex.velrenix.trips.SaveTripView
import app.text.isBlankText
import app.util3.ViewUtils
import com.livetrafficnsw.R

// Kinds 0 to 2 watch a camera search field, any other kind watches the save trip name field
class SearchTextWatcher(val kind: Int, val primary: Any, val secondary: Any) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // The camera search kinds do their work in onTextChanged, so nothing happens here for
            // them.
            0, 1, 2 -> Unit
            else -> {
                val binding = primary as ViewSaveTripBinding
                val saveButton = binding.saveTripBtn
                val text = binding.saveTripEditText.text
                saveButton.isEnabled = !text.isBlankText()
                // The end drawable follows the button state: the clear icon shows only while the
                // name has non-blank text.
                if (!binding.saveTripEditText.text.isBlankText()) {
                    binding.saveTripEditText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ViewUtils.getDrawable(secondary as SaveTripView, R.drawable.ic_search_clear),
                        null
                    )
                } else {
                    binding.saveTripEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2 -> {
                (primary as SearchCamerasView).presenter.onSearchTextChanged(s.toString())
                (secondary as ViewSearchPlacesBinding).searchPlacesEditText
                    .setClearButtonVisible(s.toString().length > 0)
            }
        }
    }

}
