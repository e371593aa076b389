/*
 * Keeps the sheet's mode and builds its rows from shared sources. formatItems refills the caller's
 * list with a SummaryItem header followed by the incidents, then returns a separate copy. Mode 0
 * reads RouteCache's selected route, and any other value reads AreaHolder's area. tabLabel gives
 * the arrival time of the route at a tab's index.
 */
package formatter

import android.content.res.Resources
import android.view.View
import app.incident.IncidentFilters
import app.incident2.ListItem
import app.incident2.SummaryItem
import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.livetrafficnsw.R
import trips.RouteCache

/**
 * State and rows of the detail sheet: [mode] 0 shows the selected route of RouteCache, 1 the area
 * of AreaHolder. The first row is the summary header with the save, edit and delete buttons.
 */
class TripListFormatter(val view: TripsDetailView) {
    var mode = 0
    var tollsHighway = ""

    val selectedType get() = mode
    val selectionType get() = mode
    val detailView get() = view

    /** A route tab shows the route's travel time; a tab without a route is blank. */
    fun tabLabel(index: Int): String = RouteCache.routes.getOrNull(index)?.routeData?.arrivalTime.orEmpty()

    /**
     * Fills [items] with the header and the incidents of the trip or area and returns a copy.
     * A saved item shows its name on the save button (which then opens its notifications) and
     * can be deleted; an area can always be edited.
     */
    fun formatItems(resources: Resources, items: ArrayList<ListItem>): List<ListItem> {
        items.clear()
        if (mode == 0) {
            // An out-of-range selected index leaves the list cleared and returns an empty list
            // with no header row.
            val route = RouteCache.routes.getOrNull(RouteCache.selectedRouteIndex) ?: return emptyList()
            val data = route.routeData
            val saved = data.isRouteSaved
            // The route and area headers differ in the fifth argument, GONE for a route and
            // VISIBLE for an area. The sixth is VISIBLE only for a saved item, and the save-button
            // text becomes the saved name.
            items.add(
                SummaryItem(
                    data.summary,
                    data.arrivalTime,
                    if (saved) data.routeName else resources.getString(R.string.save_trip),
                    IncidentFilters.incidentCountTitle(resources, data.routeName, route.incidentCount),
                    View.GONE,
                    if (saved) View.VISIBLE else View.GONE
                )
            )
            items.addAll(data.incidentList)
        } else {
            val area = AreaHolder.area
            val saved = area.isAreaSaved
            items.add(
                SummaryItem(
                    "",
                    null,
                    if (saved) area.areaName else resources.getString(R.string.save_area),
                    IncidentFilters.incidentCountTitle(resources, area.areaName, area.incidentCount),
                    View.VISIBLE,
                    if (saved) View.VISIBLE else View.GONE
                )
            )
            items.addAll(area.incidentList)
        }
        // Returning a copy lets the caller keep these rows after the next call clears items.
        return ArrayList(items)
    }
}
