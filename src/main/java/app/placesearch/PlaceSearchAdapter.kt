/*
 * Shows the place search list in a RecyclerView with three row kinds: a section header, a
 * prediction row and the current location row. getItemViewType picks the kind from each item's
 * class. onCreateViewHolder inflates the header or result layout for that kind. onBindViewHolder
 * casts the shared PlaceViewHolder binding back to the matching binding class, fills it, and
 * builds each row's click listener from searchPlacesView and the bound item.
 */
package app.placesearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.pelrilix.overlay.DispatchingClickListener
import au.gov.pelvedex.velrenix.databinding.CellSearchPlaceHeaderBinding
import au.gov.pelvedex.velrenix.databinding.CellSearchPlaceResultBinding
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import com.livetrafficnsw.R

class PlaceSearchAdapter(
    val items: ArrayList<PlaceListItem>,
    val searchPlacesView: SearchPlacesView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    // View type 0 is a header, 1 a prediction, 2 the current location
    override fun getItemViewType(position: Int): Int {
        // The current location check comes first, so a CurrentLocationItem gets type 2 before the
        // header test runs. LocationsHeaderItem and RecentSearchItem both map to 0 and are told
        // apart again at bind time.
        return when {
            (items[position]) is CurrentLocationItem -> 2
            items[position] !is LocationsHeaderItem && items[position] !is RecentSearchItem -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a PlaceViewHolder, so this cast holds; only the
        // binding inside it differs by view type.
        val placeViewHolder = holder as PlaceViewHolder
        val item = items[position]
        when (getItemViewType(position)) {
            0 -> {
                placeViewHolder.binding.apply {
                    if (item is RecentSearchItem) {
                        this as CellSearchPlaceHeaderBinding
                        cellHeaderTextView.setText(R.string.recent_locations)
                        clearPlaceSearchHistoryTextView.visibility = View.VISIBLE
                        cellPowerByImageView.visibility = View.GONE
                    } else {
                        this as CellSearchPlaceHeaderBinding
                        cellHeaderTextView.setText(R.string.locations)
                        clearPlaceSearchHistoryTextView.visibility = View.GONE
                        cellPowerByImageView.visibility = View.VISIBLE
                    }
                    // The clear listener is attached for both header kinds, but the link is
                    // visible only for recent searches.
                    clearPlaceSearchHistoryTextView.setOnClickListener {
                        searchPlacesView.clearRecentSearches()
                    }
                }
            }
            1 -> {
                placeViewHolder.binding.apply {
                    this as CellSearchPlaceResultBinding
                    iconImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            root.resources,
                            item.iconImageResource,
                            null
                        )
                    )
                    primaryTextView.text = item.getPrimaryText(placeViewHolder.itemView.resources)
                    secondaryTextView.text =
                        item.getSecondaryText(placeViewHolder.itemView.resources)
                }
            }
            2 -> {
                placeViewHolder.binding.apply {
                    this as CellSearchPlaceResultBinding
                    iconImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            root.resources,
                            item.iconImageResource,
                            null
                        )
                    )
                    // Current location rows ignore the item's own text, show a fixed string and
                    // hide the secondary line.
                    primaryTextView.setText(R.string.current_location)
                    secondaryTextView.visibility = View.GONE
                }
            }
        }

        // Every row, headers included, gets a new DispatchingClickListener built with
        // searchPlacesView and the bound item on each bind.
        placeViewHolder.itemView.setOnClickListener(DispatchingClickListener(7, searchPlacesView, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 share the result layout, and every other type, which here is only 0, gets
        // the header layout.
        return if (viewType == 1 || viewType == 2) {
            val binding = CellSearchPlaceResultBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_search_place_result, parent, false))
            PlaceViewHolder(binding)
        } else {
            val binding = CellSearchPlaceHeaderBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_search_place_header, parent, false))
            PlaceViewHolder(binding)
        }
    }
}
