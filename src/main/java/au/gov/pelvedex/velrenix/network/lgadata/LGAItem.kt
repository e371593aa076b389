/*
 * A council record; Gson reads the council field from the "Council" key. Its id is nullable, but
 * the no-arg constructor sets it to "".
 */
package au.gov.pelvedex.velrenix.network.lgadata

import com.google.gson.annotations.SerializedName

data class LGAItem(
    @SerializedName("Council")
    val council: String,
    val id: String?,
    val region: String,
    val isParticipating: Boolean,
    val properties: LGAProperties
) {
    constructor() : this("", "", "", false, LGAProperties())
}
