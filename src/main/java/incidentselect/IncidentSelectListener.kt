/*
 * Takes the picked item, a screen name and an optional MarkerStyle, which may be null.
 */
package incidentselect

import app.markers.MarkerStyle
import au.gov.pelvedex.velrenix.network.trafficdata.Item

/** Told when an incident is picked in a list, to show it on the map. */
interface IncidentSelectListener {
    fun onIncidentSelected(incident: Item, screenName: String, callback: MarkerStyle?)
}
