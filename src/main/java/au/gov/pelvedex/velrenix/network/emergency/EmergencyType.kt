/*
 * Maps each emergency category string from the feed to the drawable used for it. Properties
 * resolves its icon through fromValue, so an unknown category string leaves the entry with no
 * icon.
 */
package au.gov.pelvedex.velrenix.network.emergency

import androidx.annotation.DrawableRes

import com.livetrafficnsw.R

enum class EmergencyType(val value: String, @DrawableRes val drawableRes: Int) {
    SNOW_ICE("SnowIce", R.drawable.map_hazards_snow_ice),
    FLOOD("Flood", R.drawable.map_hazards_flood),
    CHANGED_CONDITION("ChangedConditions", R.drawable.map_changed_traffic_conditions_high_impact_default),
    HAZARD("Hazard", R.drawable.map_general_hazard_high_impact_default),
    FIRE("Fire", R.drawable.map_hazards_fire),
    BREAK_DOWN("BreakDown", R.drawable.map_breakdowns_high_impact_default),
    CRASH("Crash", R.drawable.map_crashes_high_impact_default),
    PUBLIC_EVENT("publicEvent", R.drawable.map_events_minor_event),
    ROAD_WORK("RoadWork", R.drawable.map_roadworks_high_impact_default),
    ADVERSE_WEATHER("AdverseWeather", R.drawable.map_hazards_adverse_weather),
    TRAFFIC_LIGHT("TrafficLight", R.drawable.map_hazards_traffic_lights);

    companion object {
        /**
         * Compares ignoring case and returns the first match in declaration order. So
         * "publicevent" and "PUBLICEVENT" both give PUBLIC_EVENT, while null or an unknown string
         * gives null.
         */
        fun fromValue(value: String?): EmergencyType? {
            return values().firstOrNull { it.value.equals(value, true) }
        }
    }
}
