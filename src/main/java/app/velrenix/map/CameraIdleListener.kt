package app.velrenix.map

import au.gov.pelvedex.velrenix.map.LTMapFragment
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener

class CameraIdleListener(

    private val mapFragment: LTMapFragment
) : OnCameraIdleListener {
    override fun onCameraIdle() {
        // The cluster manager gets the idle event first, before the render settings change.
        mapFragment.clusterManager?.onCameraIdle()

        // Clustering is on below zoom 13, where markers overlap, while pending markers show from
        // zoom 13 up; at exactly 13 they are visible and clustering is off.
        mapFragment.clusterRenderer?.clusteringEnabled = mapFragment.map.cameraPosition.zoom < 13

        val mapHelper = mapFragment.mapHelper
        val visible = mapFragment.map.cameraPosition.zoom >= 13
        mapHelper.pendingItems.forEach { marker ->
            marker.isVisible = visible
        }
    }
}
