/*
 * Static helpers with no state of their own. The dp helper multiplies without rounding, so 8 dp at
 * density 2.75 gives 22.0 px. The marker helper takes its icon choice from IncidentMarkers.
 */
package com.bumptech.glide

import android.content.Context
import app.traffic.map.IncidentMarkers
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.model.Marker

/** Map helpers: sizes in dp, marker icons and the routes of a saved trip. */
object c {
    /** Converts dp to pixels for this context's screen density. */
    @JvmStatic
    fun c(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Sets the marker's icon for the item, its selection and the zoom level. */
    @JvmStatic
    fun u(marker: Marker, context: Context, item: Item, selected: Boolean, zoom: Float) {
        // The configuration is looked up on every call; selectIcon then picks an icon from it by
        // selection state and zoom.
        val config = IncidentMarkers.findMarkerConfig(item)
        marker.setIcon(a4_2.g(IncidentMarkers.selectIcon(config, item, selected, zoom)))
    }

    /** The routes to show for a saved trip: the trip's own route. */
    @JvmStatic
    fun l(route: RouteViewModel): List<RouteViewModel> = listOf(route)
}
