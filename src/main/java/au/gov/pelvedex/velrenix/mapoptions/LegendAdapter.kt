/*
 * Shows a fixed list of legend items in two layouts chosen by item type, and binds text and icons
 * only for the per-type rows.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ViewLegendItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewLegendItemLinesBinding
import com.livetrafficnsw.R
import filter.LegendViewHolder
import filter.LegendViewModel

/**
 * The map legend. An item of type 0 is the fixed block that explains the lines drawn on the map;
 * any other type is the icon of an incident type (headerName its name), shown active and ended.
 */
class LegendAdapter(private val items: List<LegendViewModel>) : RecyclerView.Adapter<LegendViewHolder>() {

    /**
     * Any non-zero type, such as 3, maps to view type 1; only 0 gets the lines layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].type == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LegendViewHolder(
            if (viewType == 0) {
                ViewLegendItemLinesBinding.bind(inflater.inflate(R.layout.view_legend_item_lines, parent, false))
            } else {
                ViewLegendItemBinding.bind(inflater.inflate(R.layout.view_legend_item, parent, false))
            }
        )
    }

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        val item = items[position]
        // The lines block is a static layout, so binding stops here for it.
        val binding = holder.binding as? ViewLegendItemBinding ?: return
        binding.headerTextView.setText(item.headerName)
        // Ended incidents show the same icon, faded.
        val ended = holder.loadDrawable(item.type)?.mutate()?.apply { alpha = 100 }
        holder.bindLegendIcons(holder.loadDrawable(item.type), null, null, ended, true)
    }

    override fun getItemCount(): Int = items.size
}
