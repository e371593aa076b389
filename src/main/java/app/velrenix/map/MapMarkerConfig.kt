/*
 * For one pairing of incident type and impact type, holds the Int icon values for the map, list
 * and bottom sheet, with selected, closed and zoomed-out variants.
 */
package app.velrenix.map

import au.gov.pelvedex.velrenix.network.trafficdata.ImpactType
import au.gov.pelvedex.velrenix.network.trafficdata.IncidentType

data class MapMarkerConfig(
    val incidentType: IncidentType,
    val impactType: ImpactType,
    val mapIcon: Int,
    val mapSelectedIcon: Int,
    val listViewIcon: Int,
    val bottomSheetIcon: Int,
    val mapClosedIcon: Int,
    val mapClosedSelectedIcon: Int,
    val closedListViewIcon: Int,
    val closedBottomSheetIcon: Int,
    val mapZoomedOutIcon: Int,
    val mapZoomedOutSelectedIcon: Int
)
