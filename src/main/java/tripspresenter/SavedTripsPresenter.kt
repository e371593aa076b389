/*
 * Presenter of the saved trips list. It reads saved trips and areas from e.tripsService and pairs
 * each one with the incidents that touch it. It then hands the view's adapter a flat list of
 * headers, items and buttons.
 */
package tripspresenter

import app.incident.IncidentFilters
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import au.gov.pelvedex.velrenix.trips.model.ButtonViewModel
import au.gov.pelvedex.velrenix.trips.model.HeaderViewModel
import au.gov.pelvedex.velrenix.trips.model.TripItemViewModel
import com.bumptech.glide.e
import com.livetrafficnsw.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tripsview.TripsViewContract

/**
 * Builds the saved trips list: the saved trips, then the saved areas, each section with its
 * header and create button. Each trip and area gets the incidents of [itemList] on it.
 */
class SavedTripsPresenter(val view: TripsViewContract) {

    /** The incidents of the map (Items). */
    var itemList: List<*> = emptyList<Any>()

    suspend fun loadSavedTripWithRoutes(tripsView: SavedTripsView) {
        // Entries of itemList that are not Items are dropped, so an unset or mixed list just means
        // fewer incidents.
        val incidents = itemList.filterIsInstance<Item>()
        // Both collections are copied before the dispatcher switch, so the background work runs
        // over fixed lists.
        val trips = e.tripsService.savedTrips.toList()
        val areas = e.tripsService.savedAreas.toList()
        // Filtering runs on Dispatchers.Default; afterwards the code resumes on the caller's
        // context, which must be the main thread because it touches the adapter.
        val items = withContext(Dispatchers.Default) {
            val list = ArrayList<TripItemViewModel>()
            // Headers and buttons carry 0 for the trips section and 1 for the areas section; each
            // section runs header, items, button.
            list.add(HeaderViewModel(R.string.saved_trips, 0))
            trips.forEach { route ->
                val routeIncidents = IncidentFilters.filterByGeoHash(
                    route.routeData.geoHashSet, incidents, route.startLocation?.latLng
                )
                // copy leaves the saved model as it was and adds a new one that differs only in
                // its incident list.
                list.add(route.copy(routeData = route.routeData.copy(incidentList = routeIncidents)))
            }
            list.add(ButtonViewModel(R.string.create_trip, 0))
            list.add(HeaderViewModel(R.string.saved_areas, 1))
            areas.forEach { area ->
                list.add(area.copy(incidentList = IncidentFilters.filterByDistance(area.radius, area.centreLatLng, incidents)))
            }
            list.add(ButtonViewModel(R.string.create_area, 1))
            list
        }
        // If the view has no adapter yet, the built list is discarded.
        tripsView.adapter?.apply {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /** The tip stays closed from now on. */
    fun saveTripTooltipClosed() {
        val editor = e.preferenceService.editor
        editor.putBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", true)
        editor.apply()
    }
}
