/*
 * Models one traffic or hazard record and derives display data from it. The incident type comes
 * from eventType or, failing that, from keywords in eventCategory. That lazily computed type feeds
 * impactType, rotation, hasImpactType and the event type helpers. impactType adds network and
 * first-road traffic volume data, and apiSource drives the source helpers. The time flags are read
 * against the clock when the object is built, so they do not change as it ages.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import au.com.pelrilix.laframework.model.BaseViewModel
import app.geohash.GridPoint
import java.util.Date
import java.util.Locale

data class Item(
    val type: String = "",
    val id: String = "",
    val geometry: Geometry = Geometry(),
    val properties: Properties = Properties(),
    val eventCategory: String = "",
    val eventType: String = "",
    val path: String = "",
    val apiSource: String = ""
) : BaseViewModel() {
    /**
     * True only when ended is exactly true; a null ended counts as still open.
     */
    val closed: Boolean = properties.ended == true
    /**
     * 86400000 ms is 24 hours; the value is fixed at construction, so an item that was fresh when
     * built keeps reporting true later.
     */
    val updatedInTheLast24Hours = System.currentTimeMillis() - properties.lastUpdatedDate.time < 86400000L

    /**
     * Incident that start time is in the future (more than 24 hours)
     */
    val futureIncident = properties.startDate.after(Date(System.currentTimeMillis() + 86400000L))

    /**
     * Every Item reports the same id, 0, to BaseViewModel.
     */
    override fun getUniqueId(): Int {
        return 0
    }

    override fun isValid(): Boolean {
        return true
    }

    /**
     * Built once, on first read, from the GridPoint made of geometry's lat and lng.
     */
    val geoHash: String by lazy {
        GridPoint(geometry.lat, geometry.lng).toString()
    }

    val incidentType: IncidentType by lazy {
        // The event type constants are all lowercase, so the match ignores case; for example
        // "RoadWork" gives ROADWORK_TYPE.
        when (eventType.lowercase(Locale.ENGLISH)) {
            EVENT_TYPE_CAMERAS -> IncidentType.CAMERA_TYPE
            EVENT_TYPE_FLOOD -> IncidentType.FLOOD_TYPE
            EVENT_TYPE_FIRE -> IncidentType.FIRE_TYPE
            EVENT_TYPE_HEAVY_VEHICLE -> IncidentType.HEAVY_VEHICLE_CHECKING_STATION_TYPE
            EVENT_TYPE_MAJOR_EVENT -> IncidentType.PUBLIC_EVENT_TYPE
            EVENT_TYPE_ROAD_WORK -> IncidentType.ROADWORK_TYPE
            EVENT_TYPE_SAFETY_CAMS -> IncidentType.SAFETY_CAM_TYPE
            EVENT_TYPE_SNOW_ICE -> IncidentType.SNOW_ICE_TYPE
            EVENT_TYPE_REST_AREA -> IncidentType.REST_AREA_TYPE
            else -> {
                // Unknown event types fall back to the category keyword search; its generalHazards
                // result, like any group not listed here, ends up GENERAL_HAZARD_TYPE.
                when (checkGroups()) {
                    EVENT_CATEGORY_SCHEDULED_ROADWORK -> IncidentType.ROADWORK_TYPE
                    EVENT_CATEGORY_CHANGED_TRAFFIC_CONDITIONS -> IncidentType.CHANGED_TRAFFIC_CONDITIONS_TYPE
                    EVENT_CATEGORY_TRAFFIC_LIGHTS -> IncidentType.TRAFFIC_LIGHT_TYPE
                    EVENT_CATEGORY_ADVERSE_WEATHER -> IncidentType.ADVERSE_WEATHER_TYPE
                    EVENT_CATEGORY_CRASHES -> IncidentType.CRASH_TYPE
                    EVENT_CATEGORY_BREAKDOWNS -> IncidentType.BREAKDOWN_TYPE
                    EVENT_CATEGORY_FLOODING -> IncidentType.FLOOD_TYPE
                    else -> IncidentType.GENERAL_HAZARD_TYPE
                }
            }
        }
    }

    val impactType: ImpactType by lazy {
        // Only the five types also listed in hasImpactType look at network and volume data; every
        // other type is LOW_IMPACT.
        when {
            incidentType == IncidentType.ROADWORK_TYPE
                    || incidentType == IncidentType.BREAKDOWN_TYPE
                    || incidentType == IncidentType.CRASH_TYPE
                    || incidentType == IncidentType.CHANGED_TRAFFIC_CONDITIONS_TYPE
                    || incidentType == IncidentType.GENERAL_HAZARD_TYPE -> {
                getImpactTypeFromImpactingNetworkAndTrafficVolume()
            }
            else -> ImpactType.LOW_IMPACT
        }
    }

    /**
     * Returns the key of the first group, in the map's insertion order, with a keyword found in
     * the lowercased category, or generalHazards when none matches. For example "Crash on bridge"
     * becomes "crash on bridge", matches no earlier group, contains "crash" and returns crashes.
     */
    private fun checkGroups(): String {
        val key = eventCategory.lowercase(Locale.ENGLISH)
        val groups = mapOf(
            EVENT_CATEGORY_CHANGED_TRAFFIC_CONDITIONS to "changedtrafficconditions",
            EVENT_CATEGORY_TRAFFIC_LIGHTS to "trafficlights,trafficsignals",
            EVENT_CATEGORY_ADVERSE_WEATHER to "weather,wind,dust,rain,fog,hail",
            EVENT_CATEGORY_GENERAL_HAZARDS to "hazard",
            EVENT_CATEGORY_CRASHES to "crash",
            EVENT_CATEGORY_BREAKDOWNS to "breakdown,ferry,ferryOutOfService",
            EVENT_CATEGORY_FLOODING to "flooding",
            EVENT_CATEGORY_SCHEDULED_ROADWORK to "scheduledroadwork"
        )

        // Of these, only adverseWeather is a group key, so only that group matches on a contained
        // keyword without the extra clause below.
        val priority = listOf(EVENT_CATEGORY_ADVERSE_WEATHER, EVENT_TYPE_FLOOD, "snowIce", EVENT_TYPE_FIRE)

        // First group with a keyword contained in the category wins
        for (group in groups.keys) {
            // Matching is by substring, so "rain" also matches a category such as "drain".
            for (keyword in groups[group]?.split(",") ?: emptyList()) {
                if (priority.indexOf(group) > -1 && key.indexOf(keyword) > -1 ||
                    priority.indexOf(group) == -1 && key.indexOf(keyword) > -1 &&
                    (keyword == EVENT_CATEGORY_FERRY && key.indexOf("breakdown") > -1 || keyword != "ice" || key.indexOf(
                        "service"
                    ) == -1)
                ) {
                    return group
                }
            }
        }
        return EVENT_CATEGORY_GENERAL_HAZARDS
    }

    private fun getImpactTypeFromImpactingNetworkAndTrafficVolume(): ImpactType {
        return when {
            // No impacting-network flag and no volume on the first road (no road, or a null
            // volume) gives MODERATE.
            properties.impactingNetwork == null && properties.roads.getOrNull(0)?.trafficVolume == null -> {
                ImpactType.MODERATE_IMPACT
            }
            // An explicit false wins over any volume.
            properties.impactingNetwork == false -> {
                ImpactType.LOW_IMPACT
            }
            // Reached with impactingNetwork true, or null with a volume present. A null volume
            // equals neither string, so true with no volume falls to HIGH. "Heavy" also gives
            // HIGH, while "" or "MODERATE" gives MODERATE.
            properties.roads.getOrNull(0)?.trafficVolume.equals("", false) ||
            properties.roads.getOrNull(0)?.trafficVolume.equals(TRAFFIC_VOLUME_MODERATE, true) -> {
                ImpactType.MODERATE_IMPACT
            }
            else -> {
                ImpactType.HIGH_IMPACT
            }
        }
    }

    private val truncLastUpdatedTime: Long
        get() {
            val time = properties.lastUpdatedDate.time
            // SA source: drop the first two digits of the timestamp
            return if (isSASource) {
                // Drops the first two decimal digits: 1234567890123 becomes 34567890123. The
                // string needs at least two characters or removeRange throws.
                time.toString().removeRange(0, 2).toLong()
            } else {
                time
            }
        }

    //region Shorthands for sub models
    val displayName: String
        get() = properties.displayName ?: ""

    /**
     * Same as truncLastUpdatedTime, so SA items expose the shortened value.
     */
    val lastUpdatedTime: Long
        get() = truncLastUpdatedTime

    val publicTransport: String?
        get() = properties.publicTransport

    /**
     * Null entries are dropped, so indices here can differ from properties.roads, which the impact
     * checks read at index 0.
     */
    val roads: List<Roads>
        get() = properties.roads.filterNotNull()

    val title: String
        get() = properties.title ?: ""

    val url: String
        get() = properties.href ?: ""
    //endregion

    //region Properties
    val rotation: Float
        get() {
            // Only cameras rotate. Directions are matched exactly, so "E", lowercase or unknown
            // codes get DEFAULT_ROTATION.
            return if (incidentType == IncidentType.CAMERA_TYPE) {
                when (properties.direction) {
                    NORTH -> NORTH_ROTATION
                    SOUTH -> SOUTH_ROTATION
                    WEST -> WEST_ROTATION
                    NORTH_EAST -> NORTH_EAST_ROTATION
                    NORTH_WEST -> NORTH_WEST_ROTATION
                    SOUTH_EAST -> SOUTH_EAST_ROTATION
                    SOUTH_WEST -> SOUTH_WEST_ROTATION
                    else -> DEFAULT_ROTATION
                }
            } else {
                DEFAULT_ROTATION
            }
        }
    //endregion

    //region Source helpers
    val isCouncilSupplied: Boolean
        get() = apiSource == ROAD_INFO
    /**
     * True for the four state sources listed; roadInfo and rfsNSW are not included.
     */
    val isInterState: Boolean
        get() = apiSource == SA_ROAD_INFO || apiSource == QLD_ROAD || apiSource == ACT_ROAD_INFO || apiSource == VIC_ROAD_INFO
    /**
     * Gives a label for each interstate source and an empty string for any other apiSource.
     */
    fun interStateSourceFormatted(): String {
        return when (apiSource) {
            SA_ROAD_INFO -> "SA Roads"
            ACT_ROAD_INFO -> "ACT Roads"
            VIC_ROAD_INFO -> "VIC Roads"
            QLD_ROAD -> "QLD Roads"
            else -> ""
        }
    }

    val isSASource: Boolean
        get() = apiSource == SA_ROAD_INFO

    val isRuralFire: Boolean
        get() = apiSource == RFS_NSW
    //endregion

    //region Event type helpers
    val isRestArea: Boolean
        get() = incidentType == IncidentType.REST_AREA_TYPE
    /**
     * Needs major exactly true and the item not ended.
     */
    val isMajor: Boolean
        get() = properties.major == true && !closed

    val isCamera: Boolean
        get() = incidentType == IncidentType.CAMERA_TYPE

    val isHeavyVehicleCheckingStation: Boolean
        get() = incidentType == IncidentType.HEAVY_VEHICLE_CHECKING_STATION_TYPE
    //endregion

    fun hasImpactType(): Boolean {
        // Same five types as impactType's first branch; the two lists must stay in step.
        return incidentType == IncidentType.ROADWORK_TYPE || incidentType == IncidentType.BREAKDOWN_TYPE || incidentType == IncidentType.CRASH_TYPE || incidentType == IncidentType.CHANGED_TRAFFIC_CONDITIONS_TYPE || incidentType == IncidentType.GENERAL_HAZARD_TYPE
    }

    /**
     * A property, not an override of the data class's hashCode(). Each coordinate is truncated
     * toward zero and the Long time is cut to an Int: lat -33.9 and lng 151.2 give -33 + 151 =
     * 118, plus the Int part of lastUpdatedTime.
     */
    val hashCode: Int
        get() = geometry.lat.toInt() + geometry.lng.toInt() + lastUpdatedTime.toInt()

    companion object {
        // Shared all-default instance; its time flags were fixed when the companion object was
        // initialised.
        val EMPTY = Item()

        // Group keys returned by checkGroups and matched in incidentType.
        const val EVENT_CATEGORY_BREAKDOWN = "breakdown"
        const val EVENT_CATEGORY_BREAKDOWNS = "breakdowns"
        const val EVENT_CATEGORY_CHANGED_TRAFFIC_CONDITIONS = "changedTrafficConditions"
        const val EVENT_CATEGORY_CRASHES = "crashes"
        const val EVENT_CATEGORY_FERRY = "ferry"
        const val EVENT_CATEGORY_FLOODING = "flooding"
        const val EVENT_CATEGORY_GENERAL_HAZARDS = "generalHazards"
        const val EVENT_CATEGORY_ICE = "ice"
        const val EVENT_CATEGORY_SCHEDULED_ROADWORK = "scheduledroadwork"
        const val EVENT_CATEGORY_SERVICE = "service"
        const val EVENT_CATEGORY_TRAFFIC_LIGHTS = "damagedTrafficLights"
        const val EVENT_CATEGORY_ADVERSE_WEATHER = "adverseWeather"
        // Event type values must stay lowercase, as incidentType compares them with the lowercased
        // eventType.
        const val EVENT_TYPE_CAMERAS = "livecams"
        const val EVENT_TYPE_FLOOD = "flood"
        const val EVENT_TYPE_FIRE = "fire"
        const val EVENT_TYPE_HEAVY_VEHICLE = "hvcs"
        const val EVENT_TYPE_MAJOR_EVENT = "majorevent"
        const val EVENT_TYPE_ROAD_WORK = "roadwork"
        const val EVENT_TYPE_SAFETY_CAMS = "safetcams"
        const val EVENT_TYPE_SNOW_ICE = "alpine"
        const val EVENT_TYPE_REST_AREA = "restareas"
        const val TRAFFIC_VOLUME_MODERATE = "moderate"
        const val TRAFFIC_VOLUME_HEAVY = "heavy"

        // Icon rotations in degrees for camera directions, read by rotation.
        const val NORTH_ROTATION = 270f
        const val SOUTH_ROTATION = 90f
        const val WEST_ROTATION = 180f
        const val NORTH_EAST_ROTATION = 315f
        const val NORTH_WEST_ROTATION = 225f
        const val SOUTH_EAST_ROTATION = 45f
        const val SOUTH_WEST_ROTATION = 135f
        const val DEFAULT_ROTATION = 0f

        // Direction codes compared exactly with properties.direction.
        const val NORTH = "N"
        const val SOUTH = "S"
        const val WEST = "W"
        const val NORTH_EAST = "N-E"
        const val NORTH_WEST = "N-W"
        const val SOUTH_EAST = "S-E"
        const val SOUTH_WEST = "S-W"

        const val NSW_ROAD_INFO = ""
        // apiSource values read by the source helpers.
        const val RFS_NSW = "rfsNSW"
        const val ROAD_INFO = "roadInfo"
        const val SA_ROAD_INFO = "saRoadInfo"
        const val ACT_ROAD_INFO = "actRoadInfo"
        const val VIC_ROAD_INFO = "vicRoadInfo"
        const val QLD_ROAD = "qldRoad"
    }
}
