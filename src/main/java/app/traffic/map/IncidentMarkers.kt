/*
 * Maps each traffic item to the drawable resources for its marker on the map and its row in the
 * list. A config list is built once, on first use, with one entry for each incident type and
 * impact pair. findMarkerConfig looks up the item's pair. When the item carries its own icon,
 * findMarkerConfig puts that icon into every slot. iconFor and selectIcon then pick one icon from
 * the config, using the item's closed state and, on the map, its selection and the zoom.
 */
package app.traffic.map

import au.gov.pelvedex.velrenix.network.trafficdata.ImpactType
import au.gov.pelvedex.velrenix.network.trafficdata.IncidentType
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import app.velrenix.map.MapMarkerConfig
import com.livetrafficnsw.R

/**
 * Drives marker icons per [IncidentType] / [ImpactType] and open/closed state.
 */
object IncidentMarkers {
    /**
     * Built once on first access. Kotlin's default lazy is synchronized, so concurrent first calls
     * still build a single list.
     */
    private val markerConfigs by lazy { createMarkerConfigs() }

    fun iconFor(item: Item): Int {
        val config = findMarkerConfig(item)
        return if (item.closed) config.closedListViewIcon else config.listViewIcon
    }

    fun findMarkerConfig(item: Item): MapMarkerConfig {
        // The list is ordered by type, then by impact. The fallback is a fixed position in that
        // list, so reordering either enum or changing the number of impacts changes which config
        // it lands on.
        val config = markerConfigs.find {
            it.incidentType == item.incidentType && it.impactType == item.impactType
        } ?: markerConfigs[7] // fallback

        // An item icon overrides all ten icon slots, including the two that the built-in configs
        // fill with the zoomed-out drawables. The matched config supplies the type and impact.
        return item.properties.icon?.let { icon ->
            MapMarkerConfig(
                config.incidentType,
                config.impactType,
                icon,
                icon,
                icon,
                icon,
                icon,
                icon,
                icon,
                icon,
                icon,
                icon
            )
        } ?: config
    }

    fun selectIcon(
        markerConfig: MapMarkerConfig,
        item: Item,
        isSelected: Boolean,
        zoomLevel: Float
    ): Int {
        val regularIcon = markerConfig.mapIcon
        val selectedIcon = markerConfig.mapSelectedIcon

        // Below zoom 13 the small zoomed-out icons are used, except for open major items, which
        // keep their full icon. Example: an open, non-major, selected item at zoom 12 gets
        // mapZoomedOutSelectedIcon; the same item at 13 gets mapSelectedIcon.
        val zoomThreshold = 13f
        val useZoomedIcon = zoomLevel < zoomThreshold
        val isZoomedIconSuppressed = item.isMajor && !item.closed
        val shouldShowTemporaryIcon = useZoomedIcon && !isZoomedIconSuppressed

        return when {
            shouldShowTemporaryIcon && isSelected -> {
                // Closed items take the roadworks zoomed-out drawable, whatever their own config
                // holds.
                if (item.closed) R.drawable.map_roadworks_low_impact_zoomed_out_selected
                else markerConfig.mapZoomedOutSelectedIcon
            }
            shouldShowTemporaryIcon && !isSelected -> {
                if (item.closed) R.drawable.map_roadworks_low_impact_zoomed_out
                else markerConfig.mapZoomedOutIcon
            }
            // From zoom 13 up, and for open major items at any zoom, the closed state picks the
            // closed icons and selection picks the selected ones.
            isSelected -> if (item.closed) markerConfig.mapClosedSelectedIcon else selectedIcon
            item.closed -> markerConfig.mapClosedIcon
            else -> regularIcon
        }
    }

    /**
     * One config for every incident type at every impact, in type order then impact order. Each
     * type has one map icon, used for all its states; zoomed out, every type shows the small dot.
     */
    private fun createMarkerConfigs(): List<MapMarkerConfig> =
        IncidentType.values().flatMap { type ->
            val icon = when (type) {
                // The when is an expression, so a new IncidentType constant fails to compile until
                // it gets a branch here.
                IncidentType.ROADWORK_TYPE -> R.drawable.map_roadworks_high_impact_default
                IncidentType.CHANGED_TRAFFIC_CONDITIONS_TYPE -> R.drawable.map_changed_traffic_conditions_high_impact_default
                IncidentType.CRASH_TYPE -> R.drawable.map_crashes_high_impact_default
                IncidentType.BREAKDOWN_TYPE -> R.drawable.map_breakdowns_high_impact_default
                IncidentType.GENERAL_HAZARD_TYPE -> R.drawable.map_general_hazard_high_impact_default
                IncidentType.FIRE_TYPE -> R.drawable.map_hazards_fire
                IncidentType.FLOOD_TYPE -> R.drawable.map_hazards_flood
                IncidentType.SNOW_ICE_TYPE -> R.drawable.map_hazards_snow_ice
                IncidentType.ADVERSE_WEATHER_TYPE -> R.drawable.map_hazards_adverse_weather
                IncidentType.PUBLIC_EVENT_TYPE -> R.drawable.map_events_minor_event
                IncidentType.TRAFFIC_LIGHT_TYPE -> R.drawable.map_hazards_traffic_lights
                IncidentType.CAMERA_TYPE, IncidentType.SAFETY_CAM_TYPE -> R.drawable.map_features_cameras
                IncidentType.HEAVY_VEHICLE_CHECKING_STATION_TYPE, IncidentType.REST_AREA_TYPE ->
                    R.drawable.map_general_hazard_high_impact_default
            }
            // Impact does not change the icons, so every impact of a type gets the same config
            // apart from its impact value.
            ImpactType.values().map { impact ->
                MapMarkerConfig(
                    type, impact, icon, icon, icon, icon, icon, icon, icon, icon,
                    R.drawable.map_roadworks_low_impact_zoomed_out,
                    R.drawable.map_roadworks_low_impact_zoomed_out_selected
                )
            }
        }
}
