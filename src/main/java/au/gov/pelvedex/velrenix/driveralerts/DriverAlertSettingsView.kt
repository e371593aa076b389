/*
 * Builds the alert settings popup from a binding, wires each row and radio button to the
 * presenter, and redraws from the presenter's values after every change. The radio checks and the
 * radius text always come from the presenter, never from the button that was clicked.
 */
package au.gov.pelvedex.velrenix.driveralerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.InsetsHelper
import app.ui.areas.SeekBarHandler
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewDriverAlertSettingsBinding
import com.livetrafficnsw.R
import driving.DriverAlertState

/**
 * The driver alert settings popup: off, driver, or driver and passenger, and the alert radius.
 * The choice is kept in the presenter until whoever shows the popup calls saveSettings on dismiss.
 */
class DriverAlertSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewDriverAlertSettingsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created with the fields, so the presenter's loaded settings are ready before init draws
     * them.
     */
    val presenter = DriverAlertSettingsPresenter(this)

    init {
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
        with(binding) {
            headerLayout.headerTextView.setText(R.string.driver_alerts_title)
            // Cancel only hides the top overlay through the activity's manager.
            headerLayout.headerCancelButton.setOnClickListener { context.overlayManager().hideLastOverlay() }
            // The header's right action is hidden, so the popup has no confirm button.
            headerLayout.rightActionButton.visibility = View.GONE

            // A row and its radio button choose the same state; the buttons are in no RadioGroup,
            // so updateViews checks exactly one of them.
            offLayout.setOnClickListener { select(DriverAlertState.STATE_OFF) }
            offRadioButton.setOnClickListener { select(DriverAlertState.STATE_OFF) }
            driverOnLayout.setOnClickListener { select(DriverAlertState.STATE_DRIVER_ALERT_ON) }
            driverOnRadioButton.setOnClickListener { select(DriverAlertState.STATE_DRIVER_ALERT_ON) }
            driverPassengerOnLayout.setOnClickListener { select(DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON) }
            driverPassengerOnRadioButton.setOnClickListener { select(DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON) }

            // Progress 0 to 4 stands for 1 to 5 km; it is set before the listener so that only
            // the user's moves change the radius.
            seekBar.progress = presenter.interval / 1000 - 1
            seekBar.setOnSeekBarChangeListener(SeekBarHandler(this@DriverAlertSettingsView, 1))
        }
        // Runs once here so the initial checks and radius text match the loaded settings.
        updateViews()
    }

    private fun select(state: DriverAlertState) {
        // The presenter changes first, so updateViews reads the new state.
        presenter.state = state
        updateViews()
    }

    fun updateViews() {
        with(binding) {
            offRadioButton.isChecked = presenter.state == DriverAlertState.STATE_OFF
            driverOnRadioButton.isChecked = presenter.state == DriverAlertState.STATE_DRIVER_ALERT_ON
            driverPassengerOnRadioButton.isChecked = presenter.state == DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON
            // Integer division shows whole kilometres: an interval of 2500 would read as 2.
            radiusTextView.text = resources.getString(R.string.driver_alerts_radius_text, presenter.interval / 1000)
        }
    }

    /**
     * Delegates to the presenter, which writes the preferences and updates the manager.
     */
    fun saveSettings() {
        presenter.saveSettings()
    }
}
