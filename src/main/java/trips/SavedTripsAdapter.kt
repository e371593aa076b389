/*
 * Binds a mixed saved-trips list of routes, areas, section headers and a create button to a
 * RecyclerView. getItemViewType returns each item's own type code, and onCreateViewHolder maps
 * codes 0 to 3 to layout bindings. onBindViewHolder casts the binding back based on the item's
 * class, so an item's type code must agree with its class or the cast throws. Assigning items
 * triggers no notify call by itself.
 */
package trips

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import au.com.pelrilix.overlay.DispatchingClickListener
import au.gov.pelvedex.velrenix.databinding.ViewSavedAreasListItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewSavedTripsButtonItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewSavedTripsListItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewSavedTripsTitleBinding
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.ButtonViewModel
import au.gov.pelvedex.velrenix.trips.model.HeaderViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import au.gov.pelvedex.velrenix.trips.model.TripItemViewModel

import app.incident.IncidentFilters
import com.livetrafficnsw.R
import tripviews.SavedTripsListener

class SavedTripsAdapter(
    val view: SavedTripsView,
    val listener: SavedTripsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; getItemViewType, onBindViewHolder and getItemCount all index this
     * same list by position.
     */
    var items: List<out TripItemViewModel> = emptyList()

    /**
     * itemViewModel is the adapter position; the item's type field selects the layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(itemViewModel: Int): Int = items[itemViewModel].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which always wraps its binding in a
        // SavedTripsViewHolder.
        val savedTripsViewHolder = holder as SavedTripsViewHolder
        val item = items[position]
        val binding = savedTripsViewHolder.binding
        val savedTripsView = view
        when (item) {
            is RouteViewModel -> {
                val mutableList = (binding as ViewSavedTripsListItemBinding).viewSavedIconGrid
                // The title count leaves out camera incidents: a route with 5 incidents, 2 of them
                // cameras, is titled with 3.
                binding.routeNameTextView.setText(IncidentFilters.incidentCountTitle(
                    routeName = item.routeData.routeName,
                    count = item.routeData.incidentList.count {
                        !it.item.isCamera
                    },
                    resources = savedTripsViewHolder.itemView.resources
                ))
                binding.summaryTextView.setText(item.routeData.summary)
                val incidentsIconList = item.incidentsIconList
                SavedTripsViewHolder.bindIconGrid(incidentsIconList, mutableList)
                // A tap selects the trip and opens it on the map.
                binding.root.setOnClickListener { savedTripsView.onTripSelected(item) }
            }
            is AreaViewModel -> {
                val mutableList2 = (binding as ViewSavedAreasListItemBinding).viewSavedIconGrid
                binding.areaNameTextView.setText(IncidentFilters.incidentCountTitle(
                    resources = savedTripsViewHolder.itemView.resources,
                    routeName = item.areaName,
                    count = item.incidentList.count { !it.item.isCamera }
                ))
                // The radius is divided by 1000 before formatting, so 5000 shows as 5, alongside
                // displayText.
                savedTripsViewHolder.itemView.resources.getString(
                    R.string.list_radius_text,
                    item.radius / 1000,
                    item.displayText
                ).also { binding.radiusTextView.text = it }
                // Unlike a route, an area's icon list is computed here from its incidentList each
                // time the row is bound.
                val incidentsIconList = item.getIncidentsIconList(item.incidentList)
                SavedTripsViewHolder.bindIconGrid(incidentsIconList, mutableList2)
                // Area rows go through the same onTripSelected call as route rows.
                binding.root.setOnClickListener { savedTripsView.onTripSelected(item) }
            }
            is HeaderViewModel -> {
                binding as ViewSavedTripsTitleBinding
                // getHeaderText gives a string resource id, resolved through the row's resources.
                binding.titleTextView.text = binding.root.resources.getString(item.getHeaderText())
            }
            is ButtonViewModel -> {
                binding as ViewSavedTripsButtonItemBinding
                binding.root.apply {
                    binding.createTripText.text = resources.getString(item.getButtonHeader())
                    binding.footNoteTextView.text = resources.getString(item.getFootNote())
                    binding.imageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            item.getButtonImage(),
                            null
                        )
                    )
                    // The button's click is passed to DispatchingClickListener together with
                    // listener and this item.
                    binding.buttonLayout.setOnClickListener(DispatchingClickListener(9, listener, item))
                }
            }
            else -> throw IllegalArgumentException("Invalid")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type codes map as 0 route row, 1 area row, 2 button, 3 title. Any other code throws, as does
     * an unknown item class in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedTripsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SavedTripsViewHolder(when (viewType) {
            0 -> ViewSavedTripsListItemBinding.bind(
                inflater.inflate(R.layout.view_saved_trips_list_item, parent, false)
            )
            1 -> ViewSavedAreasListItemBinding.bind(
                inflater.inflate(R.layout.view_saved_areas_list_item, parent, false)
            )
            2 -> ViewSavedTripsButtonItemBinding.bind(
                inflater.inflate(R.layout.view_saved_trips_button_item, parent, false)
            )
            3 -> ViewSavedTripsTitleBinding.bind(
                inflater.inflate(R.layout.view_saved_trips_title, parent, false)
            )
            else -> throw IllegalArgumentException("Invalid view type")
        })
    }
}
