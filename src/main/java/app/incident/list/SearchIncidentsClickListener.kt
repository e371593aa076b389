/*
 * Handles taps on the search header's controls, chosen by type: 0 opens place search and 1 opens
 * map options, both through the holder's optional mapListener, and 2 shows a region filter
 * overlay. Each branch blocks repeat taps on its own control for 1500 ms.
 */
package app.incident.list

import android.view.View
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewSearchIncidentsBinding
import au.gov.pelvedex.velrenix.mapoptions.RegionFilterView

class SearchIncidentsClickListener(
    private val binding: ViewSearchIncidentsBinding,
    private val viewHolder: SearchIncidentsViewHolder, private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                searchEditText?.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }
                // With no mapListener on the holder, nothing opens, but the search box is still
                // blocked for the delay.
                viewHolder.mapListener?.showSearchPlaces("incidents_list_modal")
            }
            1 -> {
                filterImageView?.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }
                viewHolder.mapListener?.showMapOptions("incidents_list_modal")
            }
            2 -> {
                regionButton.apply {
                    isClickable = false
                    postDelayed({ isClickable = true }, 1500)
                }
                // The region filter view gets the view holder as its callback and is shown. It is
                // then added through the overlay manager of the root's context.
                val regionFilterView = RegionFilterView(rootLayout.context)
                regionFilterView.setCallback(viewHolder)
                regionFilterView.show()
                rootLayout.context.overlayManager().addViewAsOverlay(regionFilterView)
            }
        }
    }

    /**
     * The controls are read from the binding on each access rather than stored as fields.
     */
    private val regionButton
        get() = binding.regionButton

    private val filterImageView
        get() = binding.filterImageView

    private val searchEditText
        get() = binding.searchEditText

    private val rootLayout
        get() = binding.root
}
