/*
 * Lists incident and map-feature categories, each tied through analyticsResId to an Android string
 * resource used as its analytics label.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import com.livetrafficnsw.R

/**
 * analyticsResId is an R.string ID, not text, so it must be resolved through a Context or
 * Resources to get the string. Ordinals follow declaration order, so reordering entries changes
 * ordinal values.
 */
enum class IncidentType(val analyticsResId: Int) {
    ROADWORK_TYPE(R.string.roadwork_analytics_string),
    CHANGED_TRAFFIC_CONDITIONS_TYPE(R.string.changed_traffic_conditions_analytics_string),
    CRASH_TYPE(R.string.crash_analytics_string),
    BREAKDOWN_TYPE(R.string.breakdown_analytics_string),
    GENERAL_HAZARD_TYPE(R.string.general_hazard_analytics_string),
    FIRE_TYPE(R.string.fire_analytics_string),
    FLOOD_TYPE(R.string.flood_analytics_string),
    SNOW_ICE_TYPE(R.string.snow_ice_analytics_string),
    ADVERSE_WEATHER_TYPE(R.string.adverse_weather_analytics_string),
    PUBLIC_EVENT_TYPE(R.string.public_event_analytics_string),
    TRAFFIC_LIGHT_TYPE(R.string.traffic_light_analytics_string),
    /**
     * CAMERA_TYPE maps to the live-cameras resource, while SAFETY_CAM_TYPE below uses a separate
     * safety-cameras resource.
     */
    CAMERA_TYPE(R.string.live_cameras_analytics_string),
    HEAVY_VEHICLE_CHECKING_STATION_TYPE(R.string.heavy_vehicle_analytics_string),
    REST_AREA_TYPE(R.string.rest_area_analytics_string),
    SAFETY_CAM_TYPE(R.string.safety_cameras_analytics_string)
}
