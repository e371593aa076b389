/*
 * Handles taps for two list controls, and type chooses which one: type 0 opens the sort overlay
 * for the search header, and type 1 opens an item's driverFatigue link. The three constructor
 * arguments are untyped and each branch casts them its own way. Callers must pass them in the
 * order that branch expects, or onClick throws a ClassCastException.
 */
package app.incident.list

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewSearchIncidentsBinding
import au.gov.pelvedex.velrenix.incident.IncidentListSortingView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.WebLink
import com.bumptech.glide.e.Companion.analyticsService
import com.bumptech.glide.e.Companion.incidentListViewDataManager
import com.bumptech.glide.e.Companion.navService
import com.livetrafficnsw.R
import sorting.SortSettings as SortingViewModel

/**
 * type is the only input that chooses the branch; any value other than 0 or 1 makes onClick do
 * nothing.
 */
class IncidentActionClickListener(private val bindingOrLocation: Any, private val viewOrviewHolder: Any, private val viewHolderOrward: Any, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val binding = bindingOrLocation as ViewSearchIncidentsBinding
                val view = viewOrviewHolder as View
                val viewHolder = viewHolderOrward as SearchIncidentsViewHolder
                // The sort row ignores taps for 1500 ms after this one, so a quick second tap
                // cannot add a second sort overlay on top of the first.
                binding.sortLayout.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }
                analyticsService.trackEvent("change_sorting","incidents_list_modal")
                val sorter =  IncidentListSortingView(view.context)
                sorter.viewCallBack = viewHolder
                // Both checked flags are copied from the shared sort settings before
                // refreshCheckStates is called. The cast requires
                // incidentListViewDataManager.payload to be sort settings.
                val model = incidentListViewDataManager.payload as SortingViewModel
                sorter.nearestChecked = model.nearestChecked
                sorter.recentlyUpdatedChecked = model.recentlyUpdatedChecked

                sorter.refreshCheckStates()

                // The sort view's rows and header buttons are wired to its own handlers, and the
                // header's right button is made visible and relabelled as Apply.
                sorter.binding.apply {
                    recentUpdateLayout.setOnClickListener{sorter.recentUpdatedBtnOnClicked()}
                    nearestLayout.setOnClickListener{sorter.nearestBtnOnClicked()}
                    headerLayout.apply {
                        rightActionButton.apply {
                            isVisible = true
                            text = resources.getString(R.string.apply)
                            contentDescription = sorter.resources.getString(R.string.apply_button)
                            setOnClickListener { sorter.applyButtonOnClicked() }
                        }
                        headerCancelButton.setOnClickListener { sorter.cancelBtnOnClicked() }
                        headerTextView.setText(R.string.sort)
                    }
                }
                // The sort view is attached as an overlay through the overlay manager taken from
                // the search header root's context.
                val manager = binding.root.context.overlayManager()
                manager.addViewAsOverlay(sorter)
            }

            1 -> {
                val item = bindingOrLocation as Item
                val viewHolder = viewOrviewHolder as RecyclerView.ViewHolder
                val ward = viewHolderOrward as WebLink
                // Type 1 reads the first argument as the item and takes the context from the
                // second argument's itemView. It opens the third argument's driverFatigue value.
                navService.openLink(item, viewHolder.itemView.context, ward.driverFatigue)
            }
        }
    }
}
