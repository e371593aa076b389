/*
 * Defines the saved route table, flattening optional start, end and waypoint locations into
 * prefixed columns beside the avoidance flags.
 */
package au.gov.pelvedex.velrenix.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import au.gov.pelvedex.velrenix.trips.model.LocationViewModel

/**
 * A routeId of 0 is generated on insert; route data rows reference it.
 */
@Entity
data class SavedRouteViewModelDB(
    @Embedded(prefix = "start") val startLocation: LocationViewModel?,
    @Embedded(prefix = "end") val endLocation: LocationViewModel?,
    @Embedded(prefix = "waypoint") val wayPoint: LocationViewModel?,
    val isTollAvoided: Boolean,
    val isHighwayAvoided: Boolean,
    val notificationId: String = "",
    @PrimaryKey(autoGenerate = true) val routeId: Long = 0
)
