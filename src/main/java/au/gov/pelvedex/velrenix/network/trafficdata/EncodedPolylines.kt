/*
 * Holds a polyline's coordinate and level strings, both empty by default.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class EncodedPolylines(
        val coords: String = "",
        val levels: String = ""
)
