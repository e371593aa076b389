/*
 * Toggles the tapped group itself and then asks the detail view for a new layout pass. It returns
 * true so that the list's own expand and collapse handling does not run a second time.
 */
package detail

import android.view.View
import android.widget.ExpandableListView
import au.gov.pelvedex.velrenix.incident.IncidentDetailView

/**
 * Opens or closes an arrangement in the incident detail panel. The list is laid out at its full
 * height inside the panel's scroll view (CustomExpandableListView), so the panel is laid out again.
 */
class ArrangementGroupClickListener(private val view: IncidentDetailView) : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View?, groupPosition: Int, id: Long): Boolean {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition)
        } else {
            parent.expandGroup(groupPosition)
        }
        view.requestLayout()
        return true
    }
}
