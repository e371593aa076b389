/*
 * Reads the PREF_DARK_MODE flag through e.f.prefs, giving false when nothing has been saved.
 */
package display

import android.content.Context
import com.bumptech.glide.e

/** The display settings that the More tab changes; the dark-mode choice is kept for the next start. */
object DisplaySettings {
    const val PREF_DARK_MODE = "PREF_DARK_MODE"

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = e.f.prefs.getBoolean(PREF_DARK_MODE, false)
}
