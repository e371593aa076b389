/*
 * Binds one list row in one of two layouts, chosen by which constructor built the holder: the trip
 * header binding sets an internal type of 0 and the incident row binding sets 1. bind switches on
 * that type and casts the list entry to match, SummaryItem for the header and IncidentDistance for
 * an incident row. The adapter must therefore pair each entry with the holder built for its view
 * type. Header rows wire save, edit and delete to TripsDetailActionClickListener with the map
 * callback. Incident rows fill in the icon, place, date, distance and source text, and send taps
 * to CameraClickListener.
 */
package app.incident.list

import android.view.View
import androidx.viewbinding.ViewBinding
import au.gov.pelvedex.velrenix.databinding.ViewIncidentListItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewIncidentTripsHeaderItemBinding
import app.camera.CameraClickListener
import com.livetrafficnsw.R
import app.text.hasValue
import app.incident2.IncidentDistance
import app.incident2.ListItem
import app.incident2.SummaryItem
import java.util.Date
import app.markers.MarkerStyle
import app.text.address
import app.text.propertyDisplayName
import app.text.suburb
import header.TripsHeaderListener as MapCallback
import incidentselect.IncidentSelectListener
import app.traffic.map.IncidentMarkers
import app.util2.DateFormats

class IncidentViewHolder : IncidentViewHolderBase {
    /**
     * Held as the general ViewBinding type and cast back to the concrete binding in bind according
     * to viewType.
     */
    private val binding: ViewBinding
    private val viewType: Int

    constructor(binding: ViewIncidentTripsHeaderItemBinding) : super(binding.root) {
        this.binding = binding
        viewType = 0
    }

    constructor(binding: ViewIncidentListItemBinding) : super(binding.root) {
        this.binding = binding
        viewType = 1
    }

    /**
     * Header rows use only the callback. Incident rows use filter, the selection listener and
     * screenName: filter hides the distance for regions, and all three are passed on with the tap.
     */
    override fun bind(
        incident: ListItem, filter: MarkerStyle?, incidentListener: IncidentSelectListener?,
        callback: MapCallback?, screenName: String
    ) {
        when (viewType) {
            0 -> {
                val item = incident as SummaryItem
                val extra = item.extra

                val binding = binding as ViewIncidentTripsHeaderItemBinding

                // An empty summary line removes the text view from the layout with GONE instead of
                // leaving a blank line.
                if (item.summaryLine().isEmpty()) {
                    binding.summaryTextView.visibility = View.GONE
                } else {
                    binding.summaryTextView.visibility = View.VISIBLE
                    binding.summaryTextView.text = item.summaryLine()
                }

                val tripNameTextView = binding.saveTripTextView
                val deleteButton = binding.deleteButton
                val editButton = binding.editButton

                // extra is shown in the trip name text and inserted into the save button's content
                // description string.
                tripNameTextView.text = extra
                tripNameTextView.contentDescription = itemView.resources.getString(
                        R.string.trip_save_button_content_description, extra)

                binding.numberIncidentsTextView.text = item.numberIncidentsText

                // Both visibilities are taken straight from the item's position and size, which
                // must therefore hold View visibility constants.
                editButton.visibility = item.position
                deleteButton.visibility = item.size

                // Save, edit and delete share one listener class, told apart by types 0, 1 and 2.
                binding.saveButtonLayout.setOnClickListener(TripsDetailActionClickListener(binding, callback, 0))
                editButton.setOnClickListener(TripsDetailActionClickListener(binding, callback, 1))
                deleteButton.setOnClickListener(TripsDetailActionClickListener(binding, callback, 2))
            }
            1 -> {
                val incidentItem = incident as IncidentDistance
                // From here on, incident refers to the wrapped traffic item and shadows the list
                // entry parameter.
                val incident = incidentItem.item
                val markerIcon = IncidentMarkers.iconFor(incident)

                val binding = binding as ViewIncidentListItemBinding
                val incidentIconImageView = binding.incidentIcon
                val distanceTextView = binding.distanceTv
                val dateTextView = binding.dateTimeTv
                val lgaTextView = binding.lgaTitle
                incidentIconImageView.setImageResource(markerIcon)
                binding.suburbTv.text = incident.suburb()
                val addressTextView = binding.addressTv
                addressTextView.text = incident.address()
                val nameTextView = binding.propertyDisplayNameTv
                nameTextView.text = incident.propertyDisplayName()
                // The name and address rows are hidden when their text is empty.
                nameTextView.visibility = if (incident.propertyDisplayName().isNotEmpty()) View.VISIBLE else View.GONE
                addressTextView.visibility = if (incident.address().isNotEmpty()) View.VISIBLE else View.GONE

                // The date text takes the first match: a closed incident gives "Ended" with the
                // time since its last update. Start and end both set give a range, or only "From"
                // start for a planned incident that hides its end date. End and created set give
                // created to end, and a new incident gives "Started" or "Starts". Otherwise the
                // text is "Last checked".
                val dateString = if (incident.closed) {
                    "Ended ${DateFormats.getRelativeTime(incident.properties.lastUpdatedDate.time)}"
                } else if (incident.properties.end.hasValue()
                    && incident.properties.start.hasValue()
                ) {
                    // hideEndDate is nullable, so only an explicit true hides the end date; null
                    // counts as showing it.
                    if (incident.properties.isPlanned() && incident.properties.hideEndDate == true) {
                        "From ${DateFormats.formatDate( incident.properties.startDate.time)}"
                    } else {
                        "${DateFormats.formatDate(incident.properties.startDate.time
                        )} to ${DateFormats.formatDate(
                            incident.properties.endDate.time)}"
                    }
                } else if (incident.properties.end.hasValue()
                    && incident.properties.created.hasValue()
                ) {
                    "${DateFormats.formatDate(
                        incident.properties.createdDate.time)} to ${DateFormats.formatDate(
                        incident.properties.endDate.time)}"
                } else if (incident.properties.newIncident == true) {
                    // With a null or blank start, the created date is used instead. The prefix is
                    // "Started" when now is after that date, else "Starts"; for example, created
                    // an hour ago gives "Started" plus its relative time.
                    val start = incident.properties.start
                    if (start == null || start.isBlank()) {
                        val prefix =
                            if (Date().compareTo(incident.properties.createdDate) > 0) "Started "
                            else "Starts "
                        "$prefix${DateFormats.getRelativeTime(
                            incident.properties.createdDate.time)}"
                    } else {
                        val prefix =
                            if (Date().compareTo(incident.properties.startDate) > 0) "Started "
                            else "Starts "
                        "$prefix${DateFormats.getRelativeTime(
                            incident.properties.startDate.time)}"
                    }
                } else {
                    "Last checked ${DateFormats.getRelativeTime(
                        (incident).properties.lastUpdatedDate.time
                    )}"
                }
                dateTextView.text = dateString
                // Camera entries show no date line.
                dateTextView.visibility = if (incident.isCamera) View.GONE else View.VISIBLE
                // Distance shows only when the entry marks it VISIBLE and the filter is not
                // REGIONS; its text is set either way.
                distanceTextView.visibility =
                    if (incidentItem.visibility == View.VISIBLE && filter != MarkerStyle.REGIONS) View.VISIBLE else View.GONE
                distanceTextView.text = incidentItem.formatDistance()
                // Interstate incidents show their formatted source with the interstate icon. Other
                // incidents show the organisation name with the ic_lga icon, or hide the row when
                // that name is empty.
                if (incident.isInterState) {
                    lgaTextView.visibility = View.VISIBLE
                    lgaTextView.text = incident.interStateSourceFormatted()
                    lgaTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interstate_highway_blue, 0, 0, 0)
                } else {
                    if (incident.properties.organisation.name.isNotEmpty()) {
                        lgaTextView.visibility = View.VISIBLE
                        lgaTextView.text = incident.properties.organisation.name
                        lgaTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lga, 0, 0, 0)
                    } else {
                        lgaTextView.visibility = View.GONE
                    }
                }

                // The listener gets the list entry itself, not the wrapped traffic item
                itemView.setOnClickListener(CameraClickListener(
                    incidentListener,
                    incidentItem,
                    screenName,
                    filter,
                    2
                ))
            }
        }
    }
}
