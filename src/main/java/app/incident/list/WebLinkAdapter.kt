/*
 * Binds a fixed list of web links for one item into RecyclerView rows, one row per link.
 * onCreateViewHolder inflates the row layout into a WebLinkViewHolder, and onBindViewHolder picks
 * each row's label and click listener from whichever of the link's fields is filled, passing along
 * the constructor's item.
 */
package app.incident.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ViewWebsiteLinkBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.WebLink
import com.livetrafficnsw.R

class WebLinkAdapter(
    private val item: Item,
    private val links: List<WebLink>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates WebLinkViewHolder instances.
        val webLinkViewHolder = holder as WebLinkViewHolder
        val link = links[position]
        val item = item
        val binding = webLinkViewHolder.binding
        // The last listener argument selects which click action is performed
        if (link.driverFatigue.isBlank().not()) {
            binding.websitesTextView.text = holder.itemView.context.getString(R.string.visit_driver_fatigue)
            webLinkViewHolder.itemView.setOnClickListener(IncidentActionClickListener(item, webLinkViewHolder, link, 1))
        } else if (link.heavyVehicles.isBlank().not()) {
            binding.websitesTextView.text = holder.itemView.context.getString(R.string.visit_heavy_vehicles)
            binding.root.setOnClickListener(WebLinkClickListener(item, binding, link, 0))
        } else {
            binding.websitesTextView.text = link.linkText
            binding.root.setOnClickListener(WebLinkClickListener(item, binding, link, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_website_link, parent, false)
        val binding = ViewWebsiteLinkBinding.bind(view)
        return WebLinkViewHolder(binding)
    }
}
