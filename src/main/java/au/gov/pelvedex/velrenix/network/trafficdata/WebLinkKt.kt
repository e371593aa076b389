/*
 * JSON key names used by WebLink's properties. Two of them contain spaces.
 */
@file:JvmName("WebLinkKt")

package au.gov.pelvedex.velrenix.network.trafficdata

const val DRIVER_FATIGUE_NODE_NAME = "Driver fatigue"
const val HEAVY_VEHICLES_NODE_NAME = "Heavy vehicles"
const val LINK_TEXT_NODE_NAME = "linkText"
const val LINK_URL_NODE_NAME = "linkURL"
