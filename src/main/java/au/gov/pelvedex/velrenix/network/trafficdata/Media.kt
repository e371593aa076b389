/*
 * Holds a media file name and link name, both defaulting empty.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class Media(
    val filename: String = "",
    val linkName: String = ""
)
