/*
 * Feeds a RecyclerView with incident rows, optionally preceded by a search header row at position
 * 0. Whether that extra row exists depends on hasHeader and regionsOnly, and getItemCount,
 * getItemViewType and onBindViewHolder all apply the same one-row offset, so they must change
 * together. onCreateViewHolder maps view type 0 to a trip header, 2 to the search header and any
 * other type to an incident row. Every row that is not the search header is bound through
 * IncidentViewHolderBase.bind with the style from currentFilter. setItems replaces the list and
 * rebinds everything, which also refreshes the header's count and summary.
 */
package app.incident.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.databinding.ViewIncidentListItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewIncidentTripsHeaderItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewSearchIncidentsBinding
import au.gov.pelvedex.velrenix.incident.IncidentListView
import com.bumptech.glide.e.Companion.incidentListViewDataManager
import com.bumptech.glide.e.Companion.locationManager
import com.bumptech.glide.e.Companion.preferenceService
import com.livetrafficnsw.R
import filter.RegionViewModel
import app.incident2.ListItem
import sorting.SortSettings as SortingViewModel
import app.markers.MarkerStyle
import header.TripsHeaderListener as MapCallback
import incidentlist.IncidentListState
import incidentselect.IncidentSelectListener

/**
 * The listeners and listView are optional and are only handed on to view holders; screenName is
 * forwarded to each row's bind.
 */
class IncidentListAdapter constructor(
    private val listener: IncidentSelectListener? = null,
    private val mapCallback: MapCallback? = null,
    private val screenName: String,
    val hasHeader : Boolean,
    val noneSelected: Boolean = false,
    private val mapListener: MapListener? = null,
    private val listView: IncidentListView? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = listOf<ListItem>()
    /**
     * Both flags are read at bind time, so a change shows only after the next rebind, such as a
     * setItems call. regionsOnly also decides whether the search header row exists.
     */
    var followingOnly = false
    var regionsOnly = false

    /**
     * Picks the marker style by priority: followingOnly beats regionsOnly, which beats
     * noneSelected, and otherwise ALL is used. For example, followingOnly and regionsOnly both
     * true gives FOLLOWING.
     */
    fun currentFilter(): MarkerStyle {
        return if (followingOnly) {
            MarkerStyle.FOLLOWING
        } else if (regionsOnly) {
            MarkerStyle.REGIONS
        } else if (noneSelected) {
            MarkerStyle.NONE
        } else MarkerStyle.ALL
    }

    /**
     * The list is kept as given, and notifyDataSetChanged rebinds every row, including the search
     * header, whose count and summary come from items.size.
     */
    fun setItems(itemList: List<ListItem>) {
        this.items = itemList
        notifyDataSetChanged()
    }



    /**
     * The search header takes one extra slot unless hasHeader is set and regionsOnly is off; with
     * 3 items and no header, the count is 4.
     */
    override fun getItemCount() = if(hasHeader && !regionsOnly) items.size else items.size + 1

    /**
     * Without the extra row, view types come straight from the items. With it, position 0 is the
     * search header (type 2) and position i shows items[i-1], so with 3 items position 2 gives
     * items[1]'s type.
     */
    override fun getItemViewType(i: Int) : Int {
        return if(hasHeader && !regionsOnly) items[i].viewType else {
            when (i) {
                0 -> {
                    2
                }
                else -> {
                    items[i-1].viewType
                }
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // Same condition as getItemCount: positions index items directly, and every holder is an
        // IncidentViewHolderBase.
        if(hasHeader && !regionsOnly){
            val viewHolderBase = holder as IncidentViewHolderBase
            val item = items[index]
            val filter = currentFilter()
            viewHolderBase.bind(item, filter, listener, mapCallback, screenName)

        } else {
            when (index) {
                0 -> {
                    val searchIncidentsViewHolder = holder as SearchIncidentsViewHolder
                    val pageType = searchIncidentsViewHolder
                        .tripsState
                        .value
                        as IncidentListState?
                    searchIncidentsViewHolder.count = items.size
                    val binding = searchIncidentsViewHolder.binding
                    val rootLayout = binding.root
                    val sortLayout = binding.sortLayout
                    val searchEditText = binding.searchEditText
                    val regionButton = binding.regionButton
                    val mapOptionsImage = binding.filterImageView
                    // The filter is the one the holder received in onCreateViewHolder and is not
                    // recomputed here. REGIONS swaps the search box and sort row for the region
                    // button.
                    val filter = searchIncidentsViewHolder.filter
                    val isRegionsOnly = filter == MarkerStyle.REGIONS

                    if (isRegionsOnly) {
                        regionButton.isVisible = true
                        searchEditText.isVisible = false
                        sortLayout.isVisible = false
                    } else {
                        regionButton.isVisible = false
                        searchEditText.isVisible = true
                        sortLayout.isVisible = true
                    }
                    // Both the filter icon and its spoken description follow isChanged of the
                    // saved filter options.
                    if (preferenceService.getFilterOptions().isChanged)
                        mapOptionsImage.setImageResource(R.drawable.ic_list_filter_changed)
                    else
                        mapOptionsImage.setImageResource(R.drawable.ic_list_filter)

                    mapOptionsImage.contentDescription =  if (preferenceService.getFilterOptions().isChanged) "Map options, custom filters selected" else "Map options, default filters enabled"

                    when (pageType) {
                        else -> {
                            // The search box shows locationManager's search text, and the clear
                            // icon appears only when that text is non-empty.
                            searchEditText.setClearIconVisible(locationManager.searchText.isNotEmpty())
                            searchEditText.setText(locationManager.searchText)
                        }
                    }
                    // The search box, filter icon and region button share one listener class, told
                    // apart by types 0, 1 and 2.
                    searchEditText.setOnClickListener(
                        SearchIncidentsClickListener(
                            binding,
                            searchIncidentsViewHolder,
                            0
                        )
                    )
                    mapOptionsImage.setOnClickListener(
                        SearchIncidentsClickListener(
                            binding,
                            searchIncidentsViewHolder,
                            1
                        )
                    )

                    val resultSummaryTextView = binding.resultSummaryTextView
                    val resources = rootLayout.context.resources
                    val count = searchIncidentsViewHolder.count

                    // The regions filter or a checked recently-updated sort both use the
                    // recently-updated string. Otherwise a selected place uses the search string
                    // with the search text, and with no place the current-location string is used.
                    // Example: 5 items, recently-updated unchecked and a place selected gives the
                    // search string formatted with 5 and the search text.
                    val summaryText = if (isRegionsOnly) {
                        String.format(
                            resources.getString(R.string.incident_header_sub_title_recently_updated),
                            count
                        )
                    } else {
                        //Is recent checked?
                        if ((incidentListViewDataManager.payload as SortingViewModel).recentlyUpdatedChecked) {
                            //yes
                            String.format(
                                resources.getString(R.string.incident_header_sub_title_recently_updated),
                                count
                            )
                        } else { //No
                            //handle if there is any selected place
                            if (locationManager.selectedPlace != null) {
                                String.format(
                                    resources.getString(R.string.incident_header_sub_title_with_search_on),
                                    count, locationManager.searchText
                                )
                            } else {
                                String.format(
                                    resources.getString(R.string.incident_header_sub_title_current_location),
                                    count
                                )
                            }
                        }
                    }
                    resultSummaryTextView.text = summaryText
                    // Sorting goes to IncidentActionClickListener type 0, which receives the root
                    // layout as its view and this holder as the sort callback.
                    sortLayout.setOnClickListener(
                        IncidentActionClickListener(
                            binding,
                            rootLayout,
                            searchIncidentsViewHolder,
                            0
                        )
                    )
                    regionButton.setOnClickListener(
                        SearchIncidentsClickListener(
                            binding,
                            searchIncidentsViewHolder,
                            2
                        )
                    )
                    // The region label is rebuilt from the stored region selection on each bind;
                    // the cast requires preferenceService.regionViewModel to be a RegionViewModel.
                    regionButton.text =
                        RegionSummaryFormatter.format(preferenceService.regionViewModel as RegionViewModel)
                }
                else -> {
                    val incidentViewHolderBase = holder as IncidentViewHolderBase
                    // Offset by one because the search header occupies position 0.
                    val incidentItem = items[index - 1]
                    val filter = currentFilter()
                    incidentViewHolderBase.bind(incidentItem, filter, listener, mapCallback, screenName)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 inflates the trip header layout, 2 the search header, and any other type an
        // incident row.
        return when (viewType) {
            0 -> {
                val headerBinding = ViewIncidentTripsHeaderItemBinding.bind(
                        LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_incident_trips_header_item,
                    viewGroup,
                    false
                ))
                IncidentViewHolder(headerBinding)
            }
            2 -> {
                val headerBinding = ViewSearchIncidentsBinding.bind(
                        LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_search_incidents,
                    viewGroup,
                    false
                ))
                // The search header holder gets the item count and filter as they are at creation;
                // bind later refreshes the count but keeps that filter.
                SearchIncidentsViewHolder(headerBinding, mapListener, items.size, currentFilter(), listView)
            }
            else -> {
                val binding = ViewIncidentListItemBinding.bind(
                        LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_incident_list_item,
                    viewGroup,
                    false
                ))
                IncidentViewHolder(binding)
            }
        }
    }
}
