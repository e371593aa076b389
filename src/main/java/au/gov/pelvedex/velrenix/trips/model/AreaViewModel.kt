/*
 * Describes one area, a centre point with a radius and a name, and derives data from it. It builds
 * a location string labelled with the radius, counts and maps to icons the incidents that are not
 * cameras, and turns the area into an Area notification payload. Every field has a default, and
 * EMPTY is the instance built from those defaults.
 */
package au.gov.pelvedex.velrenix.trips.model

import android.content.res.Resources
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.AreaInfo
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R
import app.incident2.IncidentDistance
import app.traffic.map.IncidentMarkers

/**
 * [AreaViewModel] contains all info regarding a created area.
 */
data class AreaViewModel(
        val areaId: Long = 0,
        val centreLatLng: LatLng? = null,
        val radius: Int = 0,
        val displayText: String = "",
        val areaName: String = "",
        val incidentList: List<IncidentDistance> = listOf(),
        val notificationId: String = "",
        val isAreaSaved: Boolean = false
) : TripItemViewModel(1) {

    fun getDisplayTextWithRadius(resources: Resources): String {
        // The radius goes through integer division by 1000, so 2500 shows as 2 and any radius
        // below 1000 shows as 0.
        return resources.getString(R.string.detail_view_location_text,
                radius.div(1000), displayText)
    }

    /**
     * This is recomputed on every read. Camera items are excluded.
     */
    val incidentCount: Int
        get() = incidentList.count { !it.item.isCamera }

    /**
     * This works on the list passed in, not this area's own incidentList. It applies the same
     * camera filter as incidentCount, so passing incidentList gives exactly incidentCount icons.
     */
    fun getIncidentsIconList(incidentList: List<IncidentDistance>): List<Int> {
        return incidentList.filter { !it.item.isCamera }.map { incidentDistance ->
            IncidentMarkers.iconFor(incidentDistance.item)
        }
    }

    fun toNotificationObject(enabled: Boolean, schedule: List<Schedule>): Area {
        // A missing centre is sent as 0.0, 0.0. The coordinates go out as a two-element list,
        // latitude first.
        val center = centreLatLng ?: LatLng(0.0, 0.0)
        return Area(
                areaInfo = AreaInfo(
                        listOf(center.latitude, center.longitude), radius
                ),
                name = areaName,
                alertUUID = notificationId,
                schedule = schedule,
                enabled = enabled
        )
    }

    companion object {
        val EMPTY = AreaViewModel()
    }
}
