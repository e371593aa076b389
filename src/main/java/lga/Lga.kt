package lga

import au.gov.pelvedex.velrenix.network.lgadata.LGAProperties
import com.google.gson.annotations.SerializedName

/** One council of AllLGAs.json. */
data class Lga(
    @SerializedName("Council")
    val council: String = "",
    val region: String = "",
    val properties: LGAProperties? = null
)
