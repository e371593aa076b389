/*
 * Handles every tap on the incident map's clusters, cluster items, polygons and polylines, and
 * passes each one back to the fragment it holds. Small clusters go to the info window adapter, and
 * larger ones zoom the camera in. An item tap shows the incident's detail and selects its marker,
 * then redraws each rendered marker for that id. Polygons and polylines find their item through
 * their tag or through the route list.
 */
package app.velrenix.map

import camera.CameraUpdates
import app.markers.MarkerStyle
import app.traffic.map.MapOverlays as MapHelper
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.android.gms.maps.GoogleMap.OnPolygonClickListener
import com.google.android.gms.maps.GoogleMap.OnPolylineClickListener
import com.google.android.gms.maps.model.Polygon as MapPolygon
import com.google.android.gms.maps.model.Polyline as MapPolyline

class ClusterClickListener(
    private val mapFragment: LTMapFragment
) : ClusterManager.OnClusterItemClickListener<IncidentClusterItem> , OnPolygonClickListener, ClusterManager.OnClusterClickListener<IncidentClusterItem>,
    OnPolylineClickListener {
    override fun onClusterClick(cluster: Cluster<IncidentClusterItem>): Boolean {
        // For example, a cluster of 4 is stored on the adapter and the method returns false, so
        // the event is not consumed. A cluster of 5 at zoom 12 animates to zoom 13 and returns
        // true.
        if (cluster.size < 5) {
            // clicking cluster < 5 will have some detail about the incidents
            mapFragment.infoWindowAdapter?.cluster = cluster
            return false
        } else {
            mapFragment.map.animateCamera(CameraUpdates.newLatLngZoom(cluster.position, mapFragment.map.cameraPosition.zoom + 1))
            return true
        }
    }

    override fun onClusterItemClick(item: IncidentClusterItem?): Boolean {
        if (item != null) {
            val selectedItem = item.item
            val use = MarkerStyle.NONE
            mapFragment.showIncidentDetail(selectedItem, use)

            // The tag is set before applySelection, so the presenter receives a marker that
            // already carries the selected Item.
            mapFragment.clusterRenderer?.getMarker(item)?.tag = selectedItem
            mapFragment.presenter.applySelection(use, "", mapFragment.clusterRenderer?.getMarker(item))

            // Several cluster items can share one id. Each matching rendered marker is retagged
            // with its cluster item and redrawn in the selected state, with -1f as the last
            // argument.
            mapFragment.clusterManager?.algorithm?.items?.let { list ->
                list.filter { (it as IncidentClusterItem?)?.item?.id == selectedItem.id }
                    .forEach {
                        val clusterItem = it as IncidentClusterItem?
                        mapFragment.clusterRenderer?.getMarker(clusterItem)?.let { marker ->
                            marker.tag = clusterItem
                            (mapFragment.presenter.mapHelper as MapHelper?)?.updateMarkerIcon(
                                marker,
                                selectedItem,
                                true,
                                -1f
                            )
                        }
                    }
            }
        }
        // Returns true even for a null item, so every item tap is consumed here.
        return true
    }

    override fun onPolygonClick(polygon: MapPolygon) {
        // The polygon's tag is compared against item ids. When no item matches, the tap does
        // nothing.
        val tappedItem = mapFragment.presenter.items
            .filter { it.id == polygon.tag }
            .firstOrNull()

        tappedItem?.let {
            mapFragment.showIncidentDetail(tappedItem, MarkerStyle.NONE)
        }
    }

    override fun onPolylineClick(polyline: MapPolyline) {

        // Route polylines select the matching route in the trips sheet; any other polyline must
        // carry an Item in its tag, or the cast throws.
        val polylineIndex = mapFragment.mapHelper.routePolylines.indexOf(polyline)
        if (polylineIndex >= 0){
            mapFragment.tripsBottomSheetHelper.binding.bottomSheetOverlayTrips
                .tripsDetailView
                .selectTrip(polylineIndex)
        }else if (polylineIndex == -1){
            val item = polyline.tag as Item
            mapFragment.showIncidentDetail(item, "", MarkerStyle.NONE)
        }
    }
}
