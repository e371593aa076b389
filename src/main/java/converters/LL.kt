/*
 * Converts the Android maps LatLng and the com.google.maps.model LatLng to and from the same
 * comma-joined text, so both types round-trip through one string form.
 */
package converters

import com.google.android.gms.maps.model.LatLng

/**
 * Text form of the two LatLng types stored in the saved trips and areas tables: "latitude,longitude".
 */
object LL {

    @JvmStatic
    fun fromLatLng(latLng: LatLng): String = "${latLng.latitude},${latLng.longitude}"

    @JvmStatic
    fun fromBounds(latLng: com.google.maps.model.LatLng): String = "${latLng.lat},${latLng.lng}"

    /**
     * Splits on the comma and parses both halves, so "-33.87,151.21" gives latitude -33.87 and
     * longitude 151.21. Null text gives null, and text without a comma throws.
     */
    @JvmStatic
    fun toLatLng(text: String?): LatLng? = text?.split(",")?.let { LatLng(it[0].toDouble(), it[1].toDouble()) }

    @JvmStatic
    fun toBounds(text: String): com.google.maps.model.LatLng =
        text.split(",").let { com.google.maps.model.LatLng(it[0].toDouble(), it[1].toDouble()) }
}
