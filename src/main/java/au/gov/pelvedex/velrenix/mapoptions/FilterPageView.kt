/*
 * Edits map options as 22 checkboxes, indexed in one fixed order that the checkbox list, the
 * model's fields, the constructor call and the preference keys all share. The page starts from the
 * current options. Reset only shows the defaults, and nothing is stored until Apply, which saves,
 * notifies the listener and closes the overlay. Three group labels check or clear ranges of those
 * indexes.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewFilterBinding
import com.bumptech.glide.e
import com.google.android.material.checkbox.MaterialCheckBox
import com.livetrafficnsw.R
import filter.MapOptionsSelectionsViewModel
import mapsettings.MapOptionsListener

/**
 * The filter page of the map options: one checkbox per incident type and map layer. Apply keeps
 * the choice in e.f.mapOptions and in the preferences that VelreNixApplication reads at start-up.
 */
class FilterPageView(context: Context, private val listener: MapOptionsListener) : FrameLayout(context) {

    /**
     * Inflated without attaching; init adds the root to this layout.
     */
    private val binding = ViewFilterBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_filter, this, false)
    )

    /** The checkboxes in the order of MapOptionsSelectionsViewModel's constructor. */
    private val checkBoxes: List<MaterialCheckBox> = with(binding) {
        // The index is the contract: moving a box here without moving its model field, constructor
        // argument and key would mix up the options.
        listOf(
            crashCheckBox, breakdownCheckBox, generalHazardCheckBox, trafficSignalCheckBox,
            roadworkCheckBox, lowImpactRoadworkCheckBox, changedTrafficConditionCheckBox,
            publicEventCheckBox, fireCheckBox, floodCheckBox, snowIceCheckBox, adverseWeatherCheckBox,
            googleTrafficFlowCheckBox, googleHybridMapCheckBox, velreNixCamerasCheckBox,
            heavyVehicleCheckBox, restAreaCheckBox, councilSuppliedInfoCheckBox, interStateInfoCheckBox,
            ruralFireCheckBox, showClosedIncidentsCheckBox, showFutureIncidentsCheckBox
        )
    }

    /** The groups that each select-all label switches: incidents, weather events, map features. */
    private val groups: List<Pair<TextView, IntRange>> = with(binding) {
        // The ranges cover every index once: 8 incident boxes at 0 to 7, 4 weather boxes at 8 to
        // 11, and 10 feature boxes at 12 to 21.
        listOf(toggleIncidentTextView to 0..7, toggleWeatherEventsTextView to 8..11, toggleFeaturesTextView to 12..21)
    }

    init {
        addView(binding.root)
        showModel(e.f.mapOptions)
        // Listeners are attached after the first showModel, which updates the labels itself; after
        // that, every checked change relabels all three groups.
        checkBoxes.forEach { it.setOnCheckedChangeListener { _, _ -> updateToggleTexts() } }
        groups.forEach { (toggle, range) ->
            toggle.setOnClickListener {
                // If every box in the range is checked, the tap clears them all; otherwise it
                // checks them all, so three of four weather boxes checked become four.
                val select = !range.all { checkBoxes[it].isChecked }
                range.forEach { checkBoxes[it].isChecked = select }
            }
        }
        // Reset only changes the boxes; the defaults are stored only if Apply follows.
        binding.resetBtn.setOnClickListener { showModel(MapOptionsSelectionsViewModel.DEFAULT) }
        binding.applyBtn.setOnClickListener { apply() }
    }

    private fun showModel(model: MapOptionsSelectionsViewModel) {
        val values = with(model) {
            listOf(
                isCrashSelected, isBreakDownSelected, isGeneralHazardSelected, isTrafficSignalSelected,
                isRoadWorkSelected, isLowImpactRoadWorkSelected, isChangedTrafficConditionSelected,
                isPublicEventSelected, isFireSelected, isFloodSelected, isSnowIceSelected,
                isAdverseWeatherSelected, isGoogleTrafficFlowSelected, isGoogleHybridMapSelected,
                isVelreNixCamerasSelected, isHeavyVehicleSafetySelected, isRestAreaSelected,
                isCouncilSuppliedInfoSelected, isInterstateInfoSelected, isRuralFireSelected,
                isShowClosedIncidentsSelected, isShowFuturesIncidentsSelected
            )
        }
        // values must list the same fields in the order of checkBoxes, since the two are paired by
        // index.
        checkBoxes.forEachIndexed { index, checkBox -> checkBox.isChecked = values[index] }
        updateToggleTexts()
    }

    private fun updateToggleTexts() {
        // A label reads deselect when its whole group is checked, and select otherwise.
        groups.forEach { (toggle, range) ->
            toggle.setText(if (range.all { checkBoxes[it].isChecked }) R.string.deselect else R.string.select)
        }
    }

    private fun apply() {
        // Read once, so the model and the preferences get the same snapshot.
        val checked = checkBoxes.map { it.isChecked }
        val model = MapOptionsSelectionsViewModel(
            checked[0], checked[1], checked[2], checked[3], checked[4], checked[5], checked[6],
            checked[7], checked[8], checked[9], checked[10], checked[11], checked[12], checked[13],
            checked[14], checked[15], checked[16], checked[17], checked[18], checked[19], checked[20],
            checked[21]
        )
        // The options are replaced in memory before the listener is told.
        e.f.mapOptions = model
        e.f.editor.run {
            // Each key is stored with the box at its index.
            PREF_KEYS.forEachIndexed { index, key -> putBoolean(key, checked[index]) }
            apply()
        }
        listener.onMapOptionsChanged()
        // The page closes itself as the top overlay after applying.
        context.overlayManager().hideLastOverlay()
    }

    companion object {
        /** The preference keys, in the order of MapOptionsSelectionsViewModel's constructor. */
        private val PREF_KEYS = listOf(
            "PREF_CRASH", "PREF_BREAKDOWN", "PREF_GENERAL_HAZARD", "PREF_TRAFFIC_SIGNAL",
            "PREF_ROAD_WORK", "PREF_LOW_IMPACT_ROADWORK", "PREF_CHANGED_TRAFFIC_CONDITIONS",
            "PREF_PUBLIC_EVENT", "PREF_FIRE", "PREF_FLOOD", "PREF_SNOW_ICE", "PREF_ADVERSE_WEATHER",
            "PREF_GOOGLE_TRAFFIC_FLOW", "PREF_GOOGLE_HYBRID_MAP", "PREF_LIVE_TRAFFIC_CAMERA",
            "PREF_HEAVY_SAFETY_SAFETY", "PREF_REST_AREA", "PREF_COUNCIL_SUPPLIED_INFO",
            "PREF_INTERSTATE_INFO", "PREF_RURAL_FIRE", "PREF_SHOW_CLOSED_INCIDENTS",
            "PREF_SHOW_FUTURE_INCIDENTS"
        )
    }
}
