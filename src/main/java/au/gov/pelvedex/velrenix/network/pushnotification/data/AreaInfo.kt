/*
 * Holds an area's centre coordinates as a list and its radius.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.data

data class AreaInfo(
    val latLong: List<Double> = listOf(),
    val radius: Int = 0
)
