/*
 * Holds one attachment's names, file type, link name and byte size, defaulting to empty or zero.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class ArrangementAttachment(
        val displayName: String = "",
        val fileName: String = "",
        val fileType: String = "",
        val linkName: String = "",
        val sizeInBytes: Long = 0L,
        val uniqueFileName: String = ""
)
