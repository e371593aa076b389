/*
 * Waits for a rendered cluster item equal to the target Item, then centres the map on it at zoom
 * 16.5, tags its marker and passes the selection to the presenter. Values for other items are
 * ignored, and the cast throws if a value is not an IncidentClusterItem.
 */
package app.velrenix.map

import androidx.lifecycle.Observer
import camera.CameraUpdates
import app.markers.MarkerStyle
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.network.trafficdata.Item

class RenderedItemSelectObserver(
    private val item: Item,
    private val mapFragment: LTMapFragment
) : Observer<Any> {
    override fun onChanged(it: Any) {
        val renderedClusterItem = it as IncidentClusterItem
        val selectedItem = renderedClusterItem.item
        if (selectedItem == item) {
            (mapFragment.clusterItems
                .firstOrNull { (it as IncidentClusterItem?)?.item == item } as IncidentClusterItem?)?.let { incidentClusterItem ->
                    mapFragment.map.moveCamera(CameraUpdates.newLatLngZoom(incidentClusterItem.position, 16.5f))
                }
            val marker = mapFragment.clusterRenderer?.getMarker(renderedClusterItem)
            marker?.tag = selectedItem
            mapFragment.presenter.onSelectionChanged(MarkerStyle.NONE, "", marker)
            mapFragment.presenter.locationReady = true
            // Removes the fragment's pendingCallback from renderedItems. The !! throws if that
            // callback is null.
            mapFragment.clusterRenderer?.renderedItems?.removeObserver(mapFragment.pendingCallback!!)
        }
    }

}
