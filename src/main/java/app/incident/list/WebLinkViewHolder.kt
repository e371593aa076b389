package app.incident.list

import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ViewWebsiteLinkBinding

/** One web link row of the incident detail panel. */
class WebLinkViewHolder(val binding: ViewWebsiteLinkBinding) : RecyclerView.ViewHolder(binding.root)
