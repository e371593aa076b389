/*
 * Loads the alert mode and radius from preferences for editing. On save it stores both, and when
 * they differ from the manager's values it applies them and resets the manager's running state.
 */
package au.gov.pelvedex.velrenix.driveralerts

import com.bumptech.glide.e
import driving.DriverAlertState

/**
 * The settings being chosen in a DriverAlertSettingsView, starting from the saved ones; interval
 * is the alert radius in metres. The driver alert manager reads the preferences only at start-up,
 * so saving also hands the new settings to it.
 */
class DriverAlertSettingsPresenter(val view: DriverAlertSettingsView) {
    /**
     * A stored name that matches no enum constant, or no stored name at all, falls back to
     * STATE_OFF.
     */
    var state = DriverAlertState.values().firstOrNull { it.name == e.f.prefs.getString("PREF_DRIVERS_STATE", "") }
        ?: DriverAlertState.STATE_OFF

    // Zero means unset, as in the manager, which then keeps 1000 m.
    var interval = e.f.prefs.getInt("PREF_DRIVERS_RADIUS", 0).takeIf { it != 0 } ?: 1000

    fun saveSettings() {
        e.f.editor.putString("PREF_DRIVERS_STATE", state.name).putInt("PREF_DRIVERS_RADIUS", interval).apply()
        val manager = e.k
        // The preferences are written first; if the manager already has this state and radius, it
        // is left running untouched.
        if (manager.state == state && manager.driverRadius == interval) return
        manager.state = state
        manager.driverRadius = interval
        // Speech and alerts queued under the old settings are dropped, as when the app pauses;
        // the next location builds a new queue.
        manager.alertPlayer.stop()
        manager.isRunning = false
        manager.handler.removeCallbacksAndMessages(null)
        manager.lastLocation = null
    }
}
