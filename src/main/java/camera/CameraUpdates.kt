/*
 * Static wrappers over CameraUpdateFactory for Java callers; the padding of newLatLngBounds is in
 * pixels around the bounds.
 */
package camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** Camera moves for the map, built by the maps CameraUpdateFactory. */
object CameraUpdates {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate =
        CameraUpdateFactory.newLatLngBounds(bounds, padding)
}
