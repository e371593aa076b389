package trips

import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ItemViewScheduleBinding

/** A row of the schedule list. */
class ScheduleViewHolder(val binding: ItemViewScheduleBinding) : RecyclerView.ViewHolder(binding.root)
