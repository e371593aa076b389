/*
 * Builds the map-related clients one application needs: a GeoApiContext for Google Maps web
 * services, a Geocoder in the device locale, and a Places client.
 */
package app.alerts

import android.location.Geocoder
import au.gov.pelvedex.velrenix.VelreNixApplication
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.GeoApiContext
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Locale

class MapServices @Throws(KeyStoreException::class, NoSuchAlgorithmException::class) constructor(application: VelreNixApplication) {
    // With velrenix.server set, Directions requests go to that server (the stub server; the client
    // sends only keys that start with "AIza").
    val geoContext: GeoApiContext = GeoApiContext.Builder()
        .apiKey("YOUR_GEO_API_KEY")
        .apply { System.getProperty("velrenix.server")?.let { baseUrlOverride(it).apiKey("AIza-stub") } }
        .build()

    /**
     * Locale is captured once at construction.
     */
    val geocoder: Geocoder = Geocoder(application, Locale.getDefault())

    val placesClient: PlacesClient
    var sessionToken: AutocompleteSessionToken? = null

    init {
        // Places.initialize must run before createClient, so this order holds.
        Places.initialize(application, "YOUR_PLACES_API_KEY")
        placesClient = Places.createClient(application)
    }
}
