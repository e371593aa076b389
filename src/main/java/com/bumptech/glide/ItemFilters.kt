/*
 * Filters the list in one pass and returns a new list, deciding each item in two stages. The state
 * and source flags can hide an item outright, and only an item past all of them is kept or dropped
 * by the flag for its incident type. The when over incidentType has no else branch, so it must
 * cover every IncidentType value, and a new value needs a case here.
 */
package com.bumptech.glide

import au.gov.pelvedex.velrenix.network.trafficdata.ImpactType
import au.gov.pelvedex.velrenix.network.trafficdata.IncidentType
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import filter.MapOptionsSelectionsViewModel

/** The items that the map options let through: each incident type and source has its own flag. */
fun List<Item>.filterItems(selections: MapOptionsSelectionsViewModel): List<Item> = filter { item ->
    when {
        // These checks only hide, never keep: a closed crash shows only when both
        // isShowClosedIncidentsSelected and isCrashSelected are set.
        item.closed && !selections.isShowClosedIncidentsSelected -> false
        item.futureIncident && !selections.isShowFuturesIncidentsSelected -> false
        item.isCouncilSupplied && !selections.isCouncilSuppliedInfoSelected -> false
        item.isInterState && !selections.isInterstateInfoSelected -> false
        item.isRuralFire && !selections.isRuralFireSelected -> false
        else -> when (item.incidentType) {
            IncidentType.CRASH_TYPE -> selections.isCrashSelected
            IncidentType.BREAKDOWN_TYPE -> selections.isBreakDownSelected
            IncidentType.GENERAL_HAZARD_TYPE -> selections.isGeneralHazardSelected
            IncidentType.TRAFFIC_LIGHT_TYPE -> selections.isTrafficSignalSelected
            // Roadworks are split by impact: a LOW_IMPACT roadwork follows its own flag, and every
            // other impact follows isRoadWorkSelected.
            IncidentType.ROADWORK_TYPE ->
                if (item.impactType == ImpactType.LOW_IMPACT) selections.isLowImpactRoadWorkSelected
                else selections.isRoadWorkSelected
            IncidentType.CHANGED_TRAFFIC_CONDITIONS_TYPE -> selections.isChangedTrafficConditionSelected
            IncidentType.PUBLIC_EVENT_TYPE -> selections.isPublicEventSelected
            IncidentType.FIRE_TYPE -> selections.isFireSelected
            IncidentType.FLOOD_TYPE -> selections.isFloodSelected
            IncidentType.SNOW_ICE_TYPE -> selections.isSnowIceSelected
            IncidentType.ADVERSE_WEATHER_TYPE -> selections.isAdverseWeatherSelected
            // Both camera types follow the one flag.
            IncidentType.CAMERA_TYPE, IncidentType.SAFETY_CAM_TYPE -> selections.isVelreNixCamerasSelected
            IncidentType.HEAVY_VEHICLE_CHECKING_STATION_TYPE -> selections.isHeavyVehicleSafetySelected
            IncidentType.REST_AREA_TYPE -> selections.isRestAreaSelected
        }
    }
}
