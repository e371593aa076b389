/*
 * Models an area alert read back from the notifications service: a centre and radius, schedules, a
 * name, an alert UUID and an enabled flag. The notification type defaults to
 * DEFAULT_NOTIFICATION_TYPE. The get and update area commands map replies into it.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.data

import au.com.pelrilix.laframework.model.BaseViewModel
import com.google.maps.model.LatLng

data class Area(
    val areaInfo: AreaInfo,
    val schedule: List<Schedule>,
    val name: String,
    val alertUUID: String,
    val enabled: Boolean,
    val notificationType: String = DEFAULT_NOTIFICATION_TYPE
) : BaseViewModel() {
    /**
     * The framework id depends only on alertUUID, so two Areas with the same UUID share an id.
     */
    override fun getUniqueId() = alertUUID.hashCode()

    override fun isValid() = true

    /**
     * This is a separate property from the data class hashCode(); it sums the centre, name and
     * radius hashes. It needs latLong to hold at least two values, and EMPTY's empty list would
     * throw on indexing.
     */
    val hashCode: Int
        get() {
            val coordinatesHashCode = LatLng(areaInfo.latLong[0], areaInfo.latLong[1]).hashCode()
            val nameHashCode = name.hashCode()
            val radiusHashCode = areaInfo.radius.hashCode()

            return coordinatesHashCode + nameHashCode + radiusHashCode
        }

    companion object {
        val EMPTY = Area(
            areaInfo = AreaInfo(),
            schedule = listOf(),
            name = "",
            alertUUID = "",
            enabled = false,
            notificationType = ""
        )
    }
}
