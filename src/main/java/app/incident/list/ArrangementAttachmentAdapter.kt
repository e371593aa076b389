/*
 * Shows one row per attachment, labelled with its display name and its size in whole kilobytes.
 * Every holder created here carries the same item. Each bind gives the row a new
 * DispatchingClickListener with code 11, the current attachment and the holder.
 */
package app.incident.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.pelrilix.overlay.DispatchingClickListener
import au.gov.pelvedex.velrenix.databinding.ViewArrangementAttachmentBinding
import au.gov.pelvedex.velrenix.network.trafficdata.ArrangementAttachment
import au.gov.pelvedex.velrenix.network.trafficdata.Item

import com.livetrafficnsw.R

class ArrangementAttachmentAdapter (
    val item: Item,
    val attachments: List<ArrangementAttachment>) : RecyclerView.Adapter<ArrangementAttachmentViewHolder>() {

    override fun getItemCount() = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrangementAttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_arrangement_attachment, parent, false)
        val binding: ViewArrangementAttachmentBinding =
            ViewArrangementAttachmentBinding.bind(view)
        return ArrangementAttachmentViewHolder(binding, item)
    }

    override fun onBindViewHolder(holder: ArrangementAttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        val binding = holder.binding
        val titleTextView = binding.titleTextView
        val title = attachment.displayName
        // Integer division truncates, so 1536 bytes shows as 1KB, and any attachment under 1024
        // bytes shows as 0KB.
        val sizeKb = attachment.sizeInBytes / 1024
        titleTextView.text = "$title (${sizeKb}KB)"

        // The listener is replaced on every bind, so a recycled row dispatches the attachment it
        // shows now, not the one it showed before.
        binding.root.setOnClickListener(DispatchingClickListener(
            11, attachment, holder))
    }
}
