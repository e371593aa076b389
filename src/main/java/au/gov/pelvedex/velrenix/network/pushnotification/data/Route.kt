/*
 * Models a route alert from a start to a destination, mirroring Area with schedules, an optional
 * name, an alert UUID, an enabled flag and a default notification type. Its framework id comes
 * from the alert UUID hash.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.data

import au.com.pelrilix.laframework.model.BaseViewModel
import com.google.maps.model.LatLng

data class Route(
    val routeInfo: RouteInfo,
    val schedule: List<Schedule>,
    val name: String? = null,
    val alertUUID: String,
    val enabled: Boolean,
    val notificationType: String = DEFAULT_NOTIFICATION_TYPE
) : BaseViewModel() {
    override fun getUniqueId() = alertUUID.hashCode()

    override fun isValid() = true

    /**
     * Sums the start, destination and name hashes, with a null name counting as zero. The indexing
     * needs startLatLong and destLatLong to hold two values each, or it throws.
     */
    val hashCode: Int
        get() {
            val startHashCode = LatLng(
                routeInfo.startLatLong[0],
                routeInfo.startLatLong[1]
            ).hashCode()
            val destHashCode = LatLng(routeInfo.destLatLong[0], routeInfo.destLatLong[1]).hashCode()
            val nameHashCode = name?.hashCode() ?: 0

            return startHashCode + destHashCode + nameHashCode
        }

    companion object {
        /**
         * The name here is an empty string rather than the null default.
         */
        val EMPTY = Route(
            routeInfo = RouteInfo(listOf()),
            schedule = listOf(),
            name = "",
            alertUUID = "",
            enabled = false,
            notificationType = ""
        )
    }
}
