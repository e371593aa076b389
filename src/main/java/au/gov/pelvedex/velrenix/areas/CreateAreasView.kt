/*
 * A form for creating or editing an area, defined by a centre place and a radius. The
 * CreateAreaSaver held in model keeps the form state. Handlers built with numeric codes route
 * clicks and seek bar changes. A picked place arrives through PlaceSelectionListener, is stored in
 * the model and triggers a redraw. setup must run after construction: it wires the controls,
 * optionally loads an existing area, then calls updateViews to render the model.
 */
package au.gov.pelvedex.velrenix.areas

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.placesearch.PlaceListItem
import app.placesearch.PlaceSelectionListener
import app.trips.CreateAreaSaver
import app.ui.areas.ClickHandler
import app.ui.areas.SeekBarHandler
import app.ui.InsetsHelper
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewCreateAreasBinding
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import callbacks.PlacesSearchActionCallBack
import com.bumptech.glide.e
import com.livetrafficnsw.R
import listeners.AreaListener

class CreateAreasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), PlaceSelectionListener {
    private val binding = ViewCreateAreasBinding.inflate(LayoutInflater.from(context), this)
    var listener: AreaListener? = null
    /**
     * setup fills this from the seek bar's contentDescription before attaching its change handler,
     * so the original text is kept.
     */
    var defaultContentDescription = ""
    internal val model = CreateAreaSaver(this)

    init {
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
        // The cancel button uses handler code 0, and setup wires codes 1 and 2 for the show button
        // and the location field.
        binding.headerBinding.headerCancelButton.setOnClickListener(ClickHandler(this, 0))
    }

    companion object {
        @JvmStatic
        fun closeModal(view: CreateAreasView) {
            e.h.trackEvent(
                "modal_closed",
                "create_area_modal"
            )

            view.context.overlayManager().hideLastOverlay()
        }
    }

    fun updateViews() {
        with(binding) {
            centreLocationEditText.setText(model.centreLocation)
            centreLocationEditText.setClearIconVisible(model.centreLocation.isNotEmpty())
            // The show button stays disabled until the model holds some centre location text.
            showAreaButton.isEnabled = model.centreLocation != ""
            radiusTextView.text = resources.getString(R.string.seekBar_text, model.radius)
        }
    }

    override fun onLocationSelected(locationItem: PlaceListItem?, selectedCount: Float) {
        // The search overlay is closed before the model is updated and the form redrawn.
        context.overlayManager().hideLastOverlay()
        // A null item clears both the text and the coordinates. The next updateViews then disables
        // the show button.
        model.centreLocation = locationItem?.displayText.orEmpty()
        model.centre = locationItem?.latLng
        model.view.updateViews()
    }

    fun setup(editAreaViewModel: AreaViewModel? = null) {
        with(binding) {
            showAreaButton.setOnClickListener(ClickHandler(this@CreateAreasView, 1))

            with(centreLocationEditText) {
                setOnClickListener(ClickHandler(this@CreateAreasView, 2))
                viewCallBack = PlacesSearchActionCallBack(this@CreateAreasView, 21)
            }

            with(seekBar) {
                // The description is read here, before SeekBarHandler is attached.
                defaultContentDescription = contentDescription.toString()
                setOnSeekBarChangeListener(SeekBarHandler(this@CreateAreasView, 0))
            }
        }


        editAreaViewModel?.let {
            // Marking the area as saved switches the header below to the edit title.
            model.areaSaved = true
            model.centreLocation = it.displayText
            model.centre = it.centreLatLng
            // The stored radius is divided by 1000 with integer division, and the seek bar is
            // zero-based. So a stored 5000 gives a model radius of 5 and a progress of 4, and 5999
            // also gives 5.
            model.radius = it.radius / 1000
            binding.seekBar.progress = model.radius - 1
        }

        with(binding.headerBinding) {
            headerTextView.setText(
                if (model.areaSaved) {
                    R.string.edit_area
                } else {
                    R.string.create_area
                }
            )

            headerTextView.contentDescription = resources.getString(
                if (model.areaSaved) {
                    R.string.edit_area
                } else {
                    R.string.create_area
                }
            )
        }
        // The fields are rendered last so they reflect any values loaded from editAreaViewModel.
        updateViews()
    }
}
