/*
 * The base for rows of an incident list. Each subclass fills its views in bind from one item,
 * together with the list's filter, the selection listener, the map callback and the screen name.
 */
package app.incident.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.incident2.ListItem
import app.markers.MarkerStyle
import header.TripsHeaderListener as MapCallback
import incidentselect.IncidentSelectListener

/** A row of an incident list, filled from one ListItem. */
abstract class IncidentViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        incident: ListItem, filter: MarkerStyle?, incidentListener: IncidentSelectListener?,
        callback: MapCallback?, screenName: String
    )
}
