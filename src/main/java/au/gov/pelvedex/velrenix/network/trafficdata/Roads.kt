/*
 * Holds one road's traffic details and turns raw impactedLanes JSON into ImpactedLanes objects.
 * setImpactedLanesNode walks an object or an array. Each entry goes through parseImpactedLanes,
 * which reads the text fields and hands numberOfLanes to parseNumberOfLanesNode, and every result
 * is appended to impactedLanes. Two computed strings give a location line and a traffic volume
 * that is never null.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import app.text.isText
import app.text.shouldIncludeSecondLocation

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode

import app.text.isBlankText

data class Roads(val conditionTendency: String? = "",
                 val crossStreet: String? = "",
                 val delay: String? = "",
                 val locationQualifier: String? = "",
                 val mainStreet: String? = "",
                 val quadrant: String? = "",
                 val queueLength: Int? = 0,
                 val region: String? = "",
                 val secondLocation: String? = "",
                 val suburb: String? = "",
                 val trafficVolume: String?) {

    @JsonProperty("impactedLanes")
    private var impactedLanesNode: JsonNode? = null
    /**
     * Only setImpactedLanesNode fills this, and it appends, so a second call adds to earlier
     * entries rather than replacing them.
     */
    val impactedLanes: MutableList<ImpactedLanes> = mutableListOf()

    private fun parseImpactedLanes(node: JsonNode): ImpactedLanes {
        // textValue returns null for non-text nodes, so a missing key and a numeric value both
        // become an empty string.
        val affectedDirection: String = node.get("affectedDirection")?.textValue() ?: ""
        val closedLanes: String = node.get("closedLanes")?.textValue()  ?: ""
        val description: String = node.get("description")?.textValue()  ?: ""
        val extent: String = node.get("extent")?.textValue()  ?: ""
        // An absent numberOfLanes reads as a missing node, which gives no lanes.
        val numberOfLanes: List<String> = parseNumberOfLanesNode(node.path("numberOfLanes"))
        val roadTypeInner: String = node.get("roadType")?.textValue()  ?: ""

        return ImpactedLanes(affectedDirection,
                closedLanes,
                description,
                extent,
                numberOfLanes,
                roadTypeInner)
    }

    private fun parseNumberOfLanesNode(node: JsonNode): List<String> {
        val arrayNodes = mutableListOf<String>()

        // An array keeps each element's asText form, so ["2", 3] becomes ["2", "3"] unless
        // isBlankText flags an entry; a lone text node gives one item, and any other node gives an
        // empty list.
        if (node.isArray) {
            val arrayNode = node as ArrayNode
            val length = arrayNode.size()
            for (i in 0 until length) {
                val value = arrayNode[i].asText()
                if (!value.isBlankText()) {
                    arrayNodes.add(value)
                }
            }
        } else if (node.isTextual && !node.asText().isBlankText()) {
            arrayNodes.add(node.asText())
        }

        return arrayNodes
    }



    private fun setImpactedLanesNode(node: JsonNode?) {
        // Accepts either a single lane object or an array of them.
        if (node != null) {
            if (node.isArray) {
                val arrayNode = node as ArrayNode
                val length = arrayNode.size()
                for (i in 0 until length) {
                    val valueNode = arrayNode[i]
                    val impactedLane = parseImpactedLanes(valueNode)
                    impactedLanes.add(impactedLane)
                }
            } else if (node.isObject) {
                val impactedLane = parseImpactedLanes(node)
                impactedLanes.add(impactedLane)
            }
        }
    }

    val driverAlertString: String
        get() {
            // For suburb Kew, mainStreet High St, locationQualifier near and crossStreet Park Rd
            // this yields "Kew High St near Park Rd". The text " and" plus secondLocation is added
            // only when isText and shouldIncludeSecondLocation both accept it.
            var location = "$suburb $mainStreet $locationQualifier $crossStreet"
            if (secondLocation.isText() && secondLocation.shouldIncludeSecondLocation()) {
                location += " and $secondLocation"
            }
            return location
        }

    val trafficVolumeText: String
        get() = trafficVolume ?: ""
}
