/*
 * Holds an attachment row's view binding together with the item the attachments belong to, so that
 * row clicks can reach both.
 */
package app.incident.list

import androidx.recyclerview.widget.RecyclerView

import au.gov.pelvedex.velrenix.databinding.ViewArrangementAttachmentBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item

class ArrangementAttachmentViewHolder (
    val binding: ViewArrangementAttachmentBinding,
    val item: Item,
    ) : RecyclerView.ViewHolder(binding.root)
