/*
 * Applies seek-bar changes to one of two views, chosen by seekBarType. Type 0 sets the area radius
 * and the spoken description on CreateAreasView. Any other type sets the alert interval on
 * DriverAlertSettingsView. Each view must match its type, or the cast fails.
 */
package app.ui.areas

import android.view.ViewGroup
import android.widget.SeekBar
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.driveralerts.DriverAlertSettingsView

class SeekBarHandler(val seekBarType2: ViewGroup, val seekBarType: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        when (seekBarType) {
            0 -> {
                val model = (seekBarType2 as CreateAreasView).model
                // Progress starts at 0, so the radius starts at 1. A progress of 4 gives a radius
                // of 5.
                val radius = progress + 1
                model.radius = radius
                model.view.updateViews()
                // The radius is put in front of the stored description text.
                seekBar.contentDescription =
                    "$radius${(this.seekBarType2 as CreateAreasView).defaultContentDescription}"
            }
            else -> {
                    val presenter = (seekBarType2 as DriverAlertSettingsView).presenter
                    // Progress maps to seconds, stored as milliseconds. A progress of 2 gives
                    // 3000.
                    presenter.interval = (progress + 1) * 1_000
                    (presenter.view as DriverAlertSettingsView).updateViews()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Clears the stored description once dragging ends, so later descriptions are built from the
     * number alone.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBarType) {
            0 -> {
                (seekBarType2 as CreateAreasView).defaultContentDescription = ""
            }
            else -> {}
        }
    }


}
