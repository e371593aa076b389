/*
 * Saves the switch state under PREF_DARK_MODE and applies the matching night mode at once.
 */
package listeners

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.e
import display.DisplaySettings

/**
 * The More tab's dark-mode switch: keeps the choice for the next start (VelreNixApplication reads
 * it) and switches the theme now.
 */
class DarkModeCheckedChangeListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // apply saves asynchronously, and the theme change below does not wait for it.
        e.f.editor.putBoolean(DisplaySettings.PREF_DARK_MODE, isChecked).apply()
        // Only forced night or day; this switch never selects follow-system.
        AppCompatDelegate.setDefaultNightMode(
            if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
