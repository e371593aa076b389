/*
 * Draws a saved area on a Google map as a translucent circle with a centred pin, then fits the
 * camera to the circle. Each show call first removes the previous circle and pin, so circle and
 * marker hold only the latest area's shapes or null. The camera bounds are a box of the radius
 * around the centre, converted from metres to degrees.
 */
package app.traffic.map

import android.content.Context
import androidx.core.graphics.ColorUtils
import au.com.pelrilix.laframework.util.system.ScreenUtil
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import camera.CameraUpdates
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.livetrafficnsw.R
import kotlin.math.cos

/** The saved area on the map: a circle of its radius round a pin at its centre. */
class AreaOverlay(private val context: Context, private val map: GoogleMap) {
    var circle: Circle? = null
    var marker: Marker? = null

    /** Replaces the area shown; an area without a centre or radius only clears the old one. */
    fun show(area: AreaViewModel) {
        // Removing first means repeated calls never stack shapes, and an area that returns early
        // below leaves the map without any.
        circle?.remove()
        marker?.remove()
        circle = null
        marker = null
        val centre = area.centreLatLng ?: return
        // A zero or negative radius also leaves the camera where it is.
        if (area.radius <= 0) return
        val colour = context.getColor(R.color.selectedRoute)
        circle = map.addCircle(
            CircleOptions()
                .center(centre)
                .radius(area.radius.toDouble())
                .strokeColor(colour)
                .fillColor(ColorUtils.setAlphaComponent(colour, 51))
        )
        marker = map.addMarker(
            MarkerOptions().position(centre).icon(a4_2.g(R.drawable.ic_area_centre_location_pin)).anchor(0.5f, 0.5f)
        )
        // About 111 km to a degree of latitude; a degree of longitude shrinks with the latitude.
        val latSpan = area.radius / 111_320.0
        // For example, a 1113.2 m radius gives latSpan 0.01 degrees; at latitude -33.87 the cosine
        // is about 0.83, so lngSpan is about 0.012.
        val lngSpan = latSpan / cos(Math.toRadians(centre.latitude))
        val bounds = LatLngBounds(
            LatLng(centre.latitude - latSpan, centre.longitude - lngSpan),
            LatLng(centre.latitude + latSpan, centre.longitude + lngSpan)
        )
        // The bounds get 40 dp of padding in screen pixels, and moveCamera jumps there without
        // animation.
        map.moveCamera(CameraUpdates.newLatLngBounds(bounds, ScreenUtil.convertDipToPix(context, 40f)))
    }
}
