package app.ui.areas

import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AreaHolder {
    @JvmField
    var emptyArea: AreaViewModel = AreaViewModel.EMPTY

    suspend fun fetchItems(type: Int, location: LatLng?, list: List<*>): ArrayList<Any?> {
        val nearbyAreaViewModels = ArrayList<Any?>()
        withContext(Dispatchers.Default) {
            // The shared emptyArea is changed on every call; it keeps a location only for type 0
            // with a non-null location.
            if (type == 0 && location != null) {
                emptyArea.location = location
            } else {
                emptyArea.location = null
            }
            // It always comes first, ahead of the list items.
            nearbyAreaViewModels.add(emptyArea)
            nearbyAreaViewModels.addAll(list)
        }
        return nearbyAreaViewModels
    }
}
