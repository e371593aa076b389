/*
 * Defines the route data table, child rows of a saved route holding its encoded route, geohashes
 * and bounds.
 */
package au.gov.pelvedex.velrenix.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.maps.model.LatLng

/**
 * Deleting a route deletes its data rows; the deferred check allows inserting both rows in either
 * order within one transaction.
 */
@Entity(
    foreignKeys = [ForeignKey(entity = SavedRouteViewModelDB::class,
        parentColumns = arrayOf("routeId"),
        childColumns = arrayOf("routeId"),
        onDelete = ForeignKey.CASCADE,
        deferred = true)])
/**
 * routeDataId is supplied by the caller, not generated.
 */
data class SavedRouteDataDB(
        val routeName: String? = null,
        @PrimaryKey val routeDataId: String,
        val summary: String = "",
        val arrivalTime: String? = null,
        val encodedRoute: List<String> = listOf(),
        val geoHashSet: Set<String> = setOf(),
        val boundsNorthEast: LatLng,
        val boundsSouthWest: LatLng,
        @ColumnInfo(name="routeId", index = true) val routeId: Long
)
