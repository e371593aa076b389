/*
 * Describes one closure period's days, times and direction, reading the lowercase JSON keys
 * roadextent and roadtype into camel-case fields.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import com.fasterxml.jackson.annotation.JsonProperty

data class Period(val closureType: String = "",
                  @JsonProperty("roadextent")
                  val roadExtent: String = "",
                  @JsonProperty("roadtype")
                  val roadType: String = "",
                  val startTime: String = "",
                  val fromDay: String = "",
                  val toDay: String = "",
                  val finishTime: String = "",
                  val direction: String) {
    /**
     * Only the exact text ROAD_CLOSURE yields closed; anything else, empty included, yields
     * affected.
     */
    val closureTypeString: String
        get() = if (closureType == "ROAD_CLOSURE") " closed" else " affected"
}
