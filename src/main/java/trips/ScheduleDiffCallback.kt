/*
 * Items match only when fully equal, and that equality includes the onClick function, so any
 * change counts as a different row.
 */
package trips

import androidx.recyclerview.widget.DiffUtil

class ScheduleDiffCallback : DiffUtil.ItemCallback<ScheduleItem>() {
    override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
        return oldItem == newItem
    }
}
