/*
 * Only the map's UI settings are changed; the map must already be available when this is called.
 */
package com.bumptech.glide

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/** The look shared by the app's maps. */
object f {
    /** Styles the map: the maps toolbar is turned off, as the app has its own buttons. */
    @JvmStatic
    fun f(context: Context, map: GoogleMap) {
        map.uiSettings.setMapToolbarEnabled(false)
    }
}
