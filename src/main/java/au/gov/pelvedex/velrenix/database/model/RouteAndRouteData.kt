/*
 * Pairs a saved route row with the route data row sharing its routeId, for Room relation queries.
 */
package au.gov.pelvedex.velrenix.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class RouteAndRouteData(
    @Embedded
    val route: SavedRouteViewModelDB,
    @Relation(
        entity = SavedRouteDataDB::class,
        parentColumn = "routeId",
        entityColumn = "routeId"
    )
    val routeData: SavedRouteDataDB
)
