/*
 * Identifies a searched place by place id or by coordinates and turns it into one string key.
 */
package app.placesearch

import com.google.android.gms.maps.model.LatLng
import java.util.Locale

data class SearchPlaceData(
    val placeId: String? = null,
    val latLng: LatLng? = null
) {

    fun toSearchKey(): String {
        val key = StringBuilder()
        // A place id takes precedence and gives "place_id:<id>". Coordinates are used only without
        // one, and with neither the key is empty.
        placeId?.let { key.append("place_id:").append(placeId) } ?: run {
            latLng?.let {
                // "%f" uses Locale.US and six decimals, for example
                // "-33.868820,151.209296".
                key.append(String.format(Locale.US, "%f", latLng.latitude))
                    .append(",")
                    .append(String.format(Locale.US, "%f", latLng.longitude))
            }
        }
        return key.toString()
    }

}
