/*
 * Builds the lanes text of a driver alert only when toString is called.
 */
package app.alerts.loader

import android.content.res.Resources
import au.gov.pelvedex.velrenix.network.trafficdata.Item

/**
 * The lanes part of a driver alert: the first road's impacted lanes, each as its closed lanes and
 * description, read as text through toString.
 */
class AlertText(private val resources: Resources, private val item: Item) {
    /**
     * Blank parts are dropped: closedLanes "Left lane" with a blank description gives "Left lane".
     * An item with no roads throws.
     */
    override fun toString(): String =
        item.roads[0].impactedLanes.joinToString(" ") { lanes ->
            listOf(lanes.closedLanes, lanes.description).filter { it.isNotBlank() }.joinToString(" ")
        }.trim()
}
