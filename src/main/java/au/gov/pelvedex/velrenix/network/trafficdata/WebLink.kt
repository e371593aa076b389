/*
 * Link data read by Jackson. Each field is bound to a JSON key defined in WebLinkKt and defaults
 * to an empty string.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import com.fasterxml.jackson.annotation.JsonProperty

data class WebLink(
    @JsonProperty(DRIVER_FATIGUE_NODE_NAME)
    val driverFatigue: String = "",
    @JsonProperty(HEAVY_VEHICLES_NODE_NAME)
    val heavyVehicles: String = "",
    @JsonProperty(LINK_TEXT_NODE_NAME)
    val linkText: String = "",
    @JsonProperty(LINK_URL_NODE_NAME)
    val linkURL: String = ""
)
