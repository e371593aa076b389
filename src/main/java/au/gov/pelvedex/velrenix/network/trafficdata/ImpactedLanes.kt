/*
 * Holds one impacted-lanes record as plain strings, next to string constants whose values equal
 * that data class's property names.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

const val AFFECTED_DIRECTION_NODE_NAME = "affectedDirection"
const val CLOSED_LANES_NODE_NAME = "closedLanes"
const val DESCRIPTION_NODE_NAME = "description"
const val EXTENT_NODE_NAME = "extent"
const val NUMBER_OF_LANES_NODE_NAME = "numberOfLanes"
const val ROAD_TYPE_NODE_NAME = "roadType"

/**
 * Every property has an empty default, so ImpactedLanes() or a call naming only some fields is
 * valid; numberOfLanes is the one list-valued field.
 */
data class ImpactedLanes(
    val affectedDirection: String = "",
    val closedLanes: String = "",
    val description: String = "",
    val extent: String = "",
    val numberOfLanes: List<String> = listOf(),
    val roadType: String = ""
)
