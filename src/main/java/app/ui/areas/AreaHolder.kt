package app.ui.areas

import app.incident.IncidentFilters
import app.incident2.IncidentDistance
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AreaHolder {
    /**
     * The area shown in the detail sheet: one just created (not yet saved) or a saved one picked
     * from the list. The other names below are the same area.
     */
    @JvmField
    var area: AreaViewModel = AreaViewModel.EMPTY

    var emptyArea: AreaViewModel
        get() = area
        set(value) { area = value }

    var selectedArea: AreaViewModel
        get() = area
        set(value) { area = value }

    var areaViewModel: AreaViewModel
        get() = area
        set(value) { area = value }

    /**
     * The open incidents within [radius] metres of [location], found off the main thread. The
     * list holds Items; anything else in it is skipped.
     */
    suspend fun fetchItems(radius: Int, location: LatLng?, list: List<*>): List<IncidentDistance> =
        withContext(Dispatchers.Default) {
            IncidentFilters.filterByDistance(radius, location, list.filterIsInstance<Item>())
        }
}
