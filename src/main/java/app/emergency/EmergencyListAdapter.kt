/*
 * Shows current emergencies as a list of rows, each with a name, an optional icon and a divider.
 * Assigning items replaces the whole list and redraws every row.
 */
package app.emergency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ItemViewEmergencyBannerBinding
import au.gov.pelvedex.velrenix.network.emergency.Emergency
import com.livetrafficnsw.R

/** The emergency banner's list: one row (icon and name) per current emergency. */
class EmergencyListAdapter : RecyclerView.Adapter<EmergencyListAdapter.ViewHolder>() {

    var items: List<Emergency> = emptyList()
        set(value) {
            field = value
            // Every row is rebound, so the divider on the old last row is rechecked when the list
            // grows or shrinks.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemViewEmergencyBannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflating with attachToRoot false is required, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemViewEmergencyBannerBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_emergency_banner, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val properties = items[position].properties
        with(holder.binding) {
            textView.text = properties.displayName
            val icon = properties.icon
            // Holders are reused, so a row without an icon must clear the image, or it would keep
            // a previous emergency's icon.
            if (icon != null) imageView.setImageResource(icon) else imageView.setImageDrawable(null)
            // No divider below the last row.
            divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size
}
