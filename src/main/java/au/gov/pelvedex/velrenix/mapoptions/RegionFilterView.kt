/*
 * Region filter popup with thirteen region checkboxes, a select/deselect toggle, and reset, apply
 * and cancel buttons. A lazily created RegionFilterPresenter holds the working selection as a
 * RegionViewModel. Each checkbox change rebuilds that model from all the boxes and calls
 * applyRegions. Applying copies the model to e.f.regionModel, writes every flag under its own key,
 * updates the callback's summary and list, and closes the popup. The companion holds the handlers
 * and reaches the view's private members through the view passed in.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewRegionFilterBinding
import au.gov.pelvedex.velrenix.incident.IncidentListView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import filter.FilterChangeListener
import filter.RegionFilterPresenter
import filter.RegionViewModel
import app.incident.list.RegionSummaryFormatter

class RegionFilterView : FrameLayout, CompoundButton.OnCheckedChangeListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Replaces the presenter's selection with a RegionViewModel from its no-argument
        // constructor, then asks the presenter to apply it.
        private fun resetRegionFilter(view: RegionFilterView) {
            view.presenter.apply {
                regionSelections = RegionViewModel()
                applyRegions()
            }
        }

        // The toggle's current text decides the direction. If it reads R.string.select, every
        // region becomes selected; otherwise every region is cleared. Example: right after show()
        // with all regions selected, the label is R.string.deselect, so shouldSelect is false and
        // all thirteen flags become false. The label is refreshed from the new model before the
        // boxes are set to match it.
        fun onFilterClick(view: RegionFilterView, binding: ViewRegionFilterBinding) {
            with(view) {
                val shouldSelect = binding.toggleAllSydneyTextView.text == resources.getString(R.string.select)
                presenter.regionSelections = RegionViewModel(
                    shouldSelect, shouldSelect, shouldSelect, shouldSelect,
                    shouldSelect, shouldSelect, shouldSelect, shouldSelect,
                    shouldSelect, shouldSelect, shouldSelect, shouldSelect,
                    shouldSelect
                )
                // This is this same view, set by createPresenter.
                val filterView = presenter.regionFilterView
                filterView.updateToggleText()
                filterView.showModel(presenter.regionSelections)
            }
        }

        // Syncs from the checkboxes first, so the saved model is whatever the boxes show at the
        // moment of the tap.
        private fun applyRegionFilter(view: RegionFilterView) {
            view.apply {
                syncModelFromCheckboxes()
                with(e.f) {
                    regionModel = presenter.regionSelections
                    // Persist every region selection in the shared preferences
                    editor.run {
                        regionModel.run {
                            // Each key holds one region flag. Renaming a key would orphan the
                            // value saved under the old name.
                            putBoolean("PREF_SYDNEY", isRegionSydneySelected)
                            putBoolean("PREF_BLUE_MOUNTAINS", isRegionBlueMountainsSelected)
                            putBoolean("PREF_CENTRAL_COAST", isRegionCentralCoastSelected)
                            putBoolean("PREF_CENTRAL_NSW", isRegionCentralNSWSelected)
                            putBoolean("PREF_FAR_WEST_NSW", isRegionFarWestNSWSelected)
                            putBoolean("PREF_HUNTER", isRegionHunterSelected)
                            putBoolean("PREF_NEW_ENGLAND_NORTH_WEST", isRegionNewEnglandNorthWestSelected)
                            putBoolean("PREF_NORTH_COAST_NSW", isRegionNorthCoastNSWSelected)
                            putBoolean("PREF_RIVERINA", isRegionRiverinaSelected)
                            putBoolean("PREF_SNOWY_MOUNTAINS", isRegionSnowyMountainsSelected)
                            putBoolean("PREF_SOUTH_COAST", isRegionSouthCoastSelected)
                            putBoolean("PREF_SOUTHERN_HIGHLANDS", isRegionSouthernHighlandsSelected)
                            putBoolean("PREF_THE_MURRAY", isRegionTheMurraySelected)
                        }
                        apply()
                    }
                }
                // Runs only when a callback is set. The callback is used as a
                // RegionSummaryFormatter: regionButton gets the formatted summary of the applied
                // model, and refresher, if non-null, is refreshed as an IncidentListView.
                callback?.let { listener ->
                    val model = presenter.regionSelections
                    (listener as RegionSummaryFormatter).apply {
                        binding.regionButton.text = RegionSummaryFormatter.format(model)
                        (refresher as IncidentListView?)?.refreshList()
                    }
                }
                // Closes the topmost overlay only after the selection is saved and the summary is
                // updated.
                context.overlayManager().hideLastOverlay()
            }
        }

        // Runs once, on the first access of presenter. The presenter starts from e.f.regionModel
        // and keeps this view as regionFilterView.
        private fun createPresenter(view: RegionFilterView): RegionFilterPresenter =
            RegionFilterPresenter().apply {
                regionFilterView = view
                regionSelections = e.f.regionModel
            }
    }

    private val binding: ViewRegionFilterBinding = ViewRegionFilterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The view itself is the single check listener shared by all thirteen boxes.
     */
    private val changeListener: RegionFilterView = this
    /**
     * Created on first access, for example by the applyRegions call at the start of show().
     */
    private val presenter: RegionFilterPresenter by lazy { createPresenter(this) }

    /**
     * Null until setCallback is called. While it is null, applying still saves and closes but
     * updates no summary or list.
     */
    private var callback: FilterChangeListener? = null

    fun setCallback(listener: FilterChangeListener?) {
        callback = listener
    }

    init {
        addView(binding.root)
    }

    /**
     * Must run before the popup is used. Listeners are attached only here, so checkbox changes
     * made earlier never reach the presenter.
     */
    fun show() {
        presenter.applyRegions()
        binding.apply {
            toggleAllSydneyTextView.text =
                resources.getString(if (presenter.allRegionsSelected()) R.string.deselect else R.string.select)

            applyBtn.setOnClickListener { applyRegionFilter(this@RegionFilterView) }
            viewPopupHeader.headerCancelButton.setOnClickListener { context.overlayManager().hideLastOverlay() }
            resetBtn.setOnClickListener { resetRegionFilter(this@RegionFilterView) }
            toggleAllSydneyTextView.setOnClickListener { onFilterClick(this@RegionFilterView, this) }

            sydneyCheckBox.setOnCheckedChangeListener(changeListener)
            blueMountainsCheckBox.setOnCheckedChangeListener(changeListener)
            centralCoastCheckBox.setOnCheckedChangeListener(changeListener)
            centralNSWCheckBox.setOnCheckedChangeListener(changeListener)
            farWestNSWCheckBox.setOnCheckedChangeListener(changeListener)
            hunterCheckBox.setOnCheckedChangeListener(changeListener)
            newEnglandNorthWestCheckBox.setOnCheckedChangeListener(changeListener)
            northCoastNSWCheckBox.setOnCheckedChangeListener(changeListener)
            riverinaCheckBox.setOnCheckedChangeListener(changeListener)
            snowyMountainsCheckBox.setOnCheckedChangeListener(changeListener)
            southCoastCheckBox.setOnCheckedChangeListener(changeListener)
            southernHighlandsCheckBox.setOnCheckedChangeListener(changeListener)
            theMurrayCheckBox.setOnCheckedChangeListener(changeListener)
        }
    }

    /**
     * The label follows the presenter's model, not the boxes. It reads R.string.deselect when
     * allRegionsSelected is true, and R.string.select otherwise.
     */
    fun updateToggleText() {
        binding.toggleAllSydneyTextView.text =
            context.resources.getString(if (presenter.allRegionsSelected()) R.string.deselect else R.string.select)
    }

    /**
     * Each isChecked assignment that changes a box fires onCheckedChanged once show() has attached
     * listeners. The presenter's model is therefore rebuilt repeatedly while the boxes update.
     * After the last change it equals the model passed in.
     */
    fun showModel(model : RegionViewModel) {
        with(binding) {
            sydneyCheckBox.isChecked = model.isRegionSydneySelected
            blueMountainsCheckBox.isChecked = model.isRegionBlueMountainsSelected
            centralCoastCheckBox.isChecked = model.isRegionCentralCoastSelected
            centralNSWCheckBox.isChecked = model.isRegionCentralNSWSelected
            farWestNSWCheckBox.isChecked = model.isRegionFarWestNSWSelected
            hunterCheckBox.isChecked = model.isRegionHunterSelected
            newEnglandNorthWestCheckBox.isChecked = model.isRegionNewEnglandNorthWestSelected
            northCoastNSWCheckBox.isChecked = model.isRegionNorthCoastNSWSelected
            riverinaCheckBox.isChecked = model.isRegionRiverinaSelected
            snowyMountainsCheckBox.isChecked = model.isRegionSnowyMountainsSelected
            southCoastCheckBox.isChecked = model.isRegionSouthCoastSelected
            southernHighlandsCheckBox.isChecked = model.isRegionSouthernHighlandsSelected
            theMurrayCheckBox.isChecked = model.isRegionTheMurraySelected
        }
    }

    /**
     * The arguments are positional, so their order must follow RegionViewModel's constructor. The
     * same order is used in showModel and applyRegionFilter.
     */
    fun syncModelFromCheckboxes() {
        val model = binding.run {
            RegionViewModel(
                sydneyCheckBox.isChecked,
                blueMountainsCheckBox.isChecked,
                centralCoastCheckBox.isChecked,
                centralNSWCheckBox.isChecked,
                farWestNSWCheckBox.isChecked,
                hunterCheckBox.isChecked,
                newEnglandNorthWestCheckBox.isChecked,
                northCoastNSWCheckBox.isChecked,
                riverinaCheckBox.isChecked,
                snowyMountainsCheckBox.isChecked,
                southCoastCheckBox.isChecked,
                southernHighlandsCheckBox.isChecked,
                theMurrayCheckBox.isChecked
            )
        }
        presenter.regionSelections = model
        presenter.applyRegions()
    }

    /**
     * Ignores which box changed and its new state; the whole model is rebuilt from every box.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        syncModelFromCheckboxes()
    }
}
