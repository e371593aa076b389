/*
 * Builds a custom info window that lists the titles of the items in the held cluster, one TextView
 * each in the cluster's iteration order.
 */
package infowindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.velrenix.map.IncidentClusterItem
import au.gov.pelvedex.velrenix.databinding.ViewClusterInfoBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster

/**
 * The info window of a small cluster on the map: one line per incident in the cluster last
 * tapped. kind tells which map screen made it.
 */
class OnboardingPages(private val context: Context?, private val kind: Int) : GoogleMap.InfoWindowAdapter {
    var cluster: Cluster<IncidentClusterItem>? = null

    /**
     * Returning null when there is no context or no cluster makes the map call getInfoContents.
     * That also returns null, so the default window is shown.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val context = context ?: return null
        val items = cluster?.items ?: return null
        // A new view is inflated on every call, so lines never pile up from one window to the
        // next.
        val binding = ViewClusterInfoBinding.inflate(LayoutInflater.from(context))
        for (clusterItem in items) {
            val line = TextView(context)
            line.text = clusterItem.item.title
            binding.infoLayout.addView(line)
        }
        return binding.root
    }

    override fun getInfoContents(marker: Marker): View? = null
}
