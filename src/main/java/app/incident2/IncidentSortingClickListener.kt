/*
 * Handles taps on an incident sorting view, with each listener fixed to one mode. The recent and
 * nearest modes only flip the view's two check flags and refresh them. When nearest is chosen with
 * neither location access nor a place, that flip is stored as e.e_2's listener and e.e_2.start is
 * called instead. The close mode hides the last overlay, and any other mode applies the checked
 * sorting through the view's callback before hiding it.
 */
package app.incident2

import android.view.View
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.incident.IncidentListSortingView
import com.bumptech.glide.e

class IncidentSortingClickListener(val sortingView: IncidentListSortingView, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            MODE_SORT_NEAREST -> {
                val place = e.e_2.place
                // The flip is deferred only when both checks fail; having either location access
                // or a place applies it at once.
                if (!e.e_2.hasLocationAccess() && place == null) {
                    e.e_2.listener = {
                        // Switch to the nearest sorting once location access has been handled
                        sortingView.recentlyUpdatedChecked = false
                        sortingView.nearestChecked = true
                        sortingView.refreshCheckStates()
                    }
                    e.e_2.start(sortingView.context)
                } else {
                    sortingView.recentlyUpdatedChecked = false
                    sortingView.nearestChecked = true
                    sortingView.refreshCheckStates()
                }
            }
            MODE_SORT_RECENT -> {
                sortingView.recentlyUpdatedChecked = true
                sortingView.nearestChecked = false
                sortingView.refreshCheckStates()
            }
            MODE_SORT_CLOSE -> {
                sortingView.context.overlayManager().hideLastOverlay()
            }
            else -> {
                // Only recently updated maps to a real sort here, so a nearest selection ends in
                // resetSorting.
                if (sortingView.recentlyUpdatedChecked) {
                    sortingView.viewCallBack?.sortByRecentlyUpdated()
                } else {
                    sortingView.viewCallBack?.resetSorting()
                }
                // The overlay closes even when viewCallBack is null and no sorting was applied.
                sortingView.context.overlayManager().hideLastOverlay()
            }
        }
    }

    companion object {
        const val MODE_SORT_CLOSE = 0
        const val MODE_SORT_RECENT = 1
        const val MODE_SORT_NEAREST = 2
    }
}
