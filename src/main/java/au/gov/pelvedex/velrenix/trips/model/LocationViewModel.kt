package au.gov.pelvedex.velrenix.trips.model

import androidx.room.Entity
import com.google.android.gms.maps.model.LatLng

/**
 * [LocationViewModel] Contains all info about location address, latitude and longitude.
 * @param displayText Location text address.
 * @param latLng Location latitude and longitude.
 */
@Entity
data class LocationViewModel(
        var displayText: String = "",
        var latLng: LatLng? = null
)
