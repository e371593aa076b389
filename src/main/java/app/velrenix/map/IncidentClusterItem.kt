/*
 * Adapts an incident and a map position to the clustering library's item interface.
 */
package app.velrenix.map

import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/** One clustered map marker: an incident shown at one of its positions. */
class IncidentClusterItem(@JvmField val item: Item, @JvmField val latLng: LatLng) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    /**
     * The title is the incident's own; no snippet or z-index is given.
     */
    override fun getTitle(): String? = item.title

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
}
