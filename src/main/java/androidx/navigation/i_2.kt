/*
 * Click listener whose kind picks both the action and the type that capture must have.
 */
package androidx.navigation

import android.view.View
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import trips.ScheduleItem

/**
 * App code parked in a library package by the decompiler: a click listener (capture, kind).
 * Kind 3 closes the overlay that holds the captured view (the emergency banner's close button);
 * kind 15 hands a tapped schedule row's schedule to the row's onClick.
 */
class i_2(@JvmField val capture: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Capture must be a View here. Its context reaches the overlay manager, which hides
            // the most recent overlay.
            3 -> (capture as View).context.overlayManager().hideLastOverlay()
            15 -> {
                val item = capture as ScheduleItem
                // Capture must be a ScheduleItem whose onClick takes one Schedule argument, or a
                // cast fails at click time.
                @Suppress("UNCHECKED_CAST")
                (item.onClick as (Schedule) -> Unit)(item.schedule)
            }
        }
    }
}
