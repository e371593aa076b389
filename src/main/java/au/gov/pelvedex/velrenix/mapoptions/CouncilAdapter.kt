/*
 * Binds a fixed list of councils to rows, showing the participating mark, an offline note and
 * contact rows only when they apply.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ViewCouncilItemBinding
import au.gov.pelvedex.velrenix.network.lgadata.LGAItem
import com.bumptech.glide.e
import com.livetrafficnsw.R

/** The council list of the map options: name, contact details and whether the council takes part. */
class CouncilAdapter(private val items: List<LGAItem>) : RecyclerView.Adapter<CouncilAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewCouncilItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row is inflated without being attached, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ViewCouncilItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_council_item, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val council = items[position]
        val properties = council.properties
        with(holder.binding) {
            councilNameTextView.text = council.council
            // Visibility is set both ways on every bind, because recycled rows keep the previous
            // council's state.
            isParticipatingImageView.isVisible = council.isParticipating
            councilOfflineTextView.isVisible = !properties.online
            councilPhoneTextView.text = properties.contact
            // An empty phone or email string hides its row; the text and the click listener are
            // still set.
            councilContactRow.isVisible = properties.contact.isNotEmpty()
            councilContactRow.setOnClickListener { e.d.dial(it.context, properties.contact) }
            councilEmailTextView.text = properties.email
            councilEmailRow.isVisible = properties.email.isNotEmpty()
        }
    }

    /**
     * The count is the size of the list, which is never changed here.
     */
    override fun getItemCount(): Int = items.size
}
