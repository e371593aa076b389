/*
 * Lists push-notification schedules, with row changes worked out by the supplied diff callback.
 * Each row shows a lowercased time range, made by parsing and formatting fromTime and toTime. It
 * also shows the schedule's days joined by commas after passing through DayAbbreviator. A click
 * listener is built from the row's item.
 */
package trips

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import au.gov.pelvedex.velrenix.databinding.ItemViewScheduleBinding

import app.util2.DateFormats

import format.DayAbbreviator

import com.livetrafficnsw.R

import java.util.Locale

class ScheduleAdapter(
    diffUtilCallback: DiffUtil.ItemCallback<ScheduleItem>
) : ListAdapter<ScheduleItem, ScheduleViewHolder>(diffUtilCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleViewHolder = ScheduleViewHolder(
        ItemViewScheduleBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_schedule, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val scheduleItem = getItem(position)
        with(holder.binding) {
            // If the times format as 7:00 AM and 9:00 AM, the title reads 7:00 am - 9:00 am;
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            scheduleTitle.text = DateFormats.formatTime(
                DateFormats.parseDateTime(scheduleItem.schedule.fromTime).time).lowercase(Locale.ROOT) +
                    " - " + DateFormats.formatTime(
                        DateFormats.parseDateTime(scheduleItem.schedule.toTime).time).lowercase(Locale.ROOT)
            scheduleDays.text = scheduleItem.schedule.days.joinToString(", ",
                transform = DayAbbreviator(7))
        }

        holder.itemView.setOnClickListener(androidx.navigation.i_2(scheduleItem, 15))
    }
}
