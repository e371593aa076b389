/*
 * Binds a list of LicenseItem to plain one-line text rows; assigning items redraws the list, and a
 * tap hands the row's item to the host.
 */
package licenses

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The open-source licence list: one line per library, each opening its licence. */
class LicenseAdapter(private val host: LicenseHost) : RecyclerView.Adapter<LicenseAdapter.ViewHolder>() {

    var items: List<LicenseItem> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, with no diffing of old and new lists.
            notifyDataSetChanged()
        }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The root of simple_list_item_1 is a TextView, which this cast depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.setText(item.name)
        /**
         * The listener is set again on every bind, so a recycled row opens its current item.
         */
        holder.textView.setOnClickListener { host.onLicenseSelected(it.context, item) }
    }

    override fun getItemCount(): Int = items.size
}
