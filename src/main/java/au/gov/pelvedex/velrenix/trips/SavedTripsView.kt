/*
 * Shows saved trips and areas in a list under a header whose close action dismisses the overlay
 * and returns accessibility focus to the map's trips button. A SavedTripsPresenter created with
 * this view holds the item list, and showItems loads the trips with their routes in the host's
 * lifecycle scope. setup must be called after construction; until then the list has no adapter and
 * no listener. Choosing an item logs analytics, stores the route or area, closes this overlay and
 * asks the map fragment to open its details tab.
 */
package au.gov.pelvedex.velrenix.trips

import android.content.Context
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.areas.AreaHolder
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewSavedTripsBinding
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import au.gov.pelvedex.velrenix.trips.model.TripItemViewModel
import com.bumptech.glide.c
import com.bumptech.glide.e
import com.google.android.gms.internal.measurement.a4_2
import com.livetrafficnsw.R
import app.ui.InsetsHelper
import kotlinx.coroutines.launch
import app.traffic.map.SubViewHelper
import tooltip.TooltipSource
import tripspresenter.SavedTripsPresenter
import tripsview.TripsViewContract
import trips.RouteCache
import trips.SavedTripsAdapter
import tripviews.SavedTripsListener
import app.util3.ViewUtils

class SavedTripsView : FrameLayout, TripsViewContract {

    var listener: SavedTripsListener? = null
    var adapter: SavedTripsAdapter? = null

    val binding: ViewSavedTripsBinding

    val presenter: SavedTripsPresenter

    constructor(context: Context) : super(context) {
        binding = ViewSavedTripsBinding.inflateInto(LayoutInflater.from(context), this)

        presenter = SavedTripsPresenter(this)

        setupHeader()
        setupSavedTrips()

        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSavedTripsBinding.inflateInto(LayoutInflater.from(context), this)

        presenter = SavedTripsPresenter(this)

        setupHeader()
        setupSavedTrips()

        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewSavedTripsBinding.inflateInto(LayoutInflater.from(context), this)

        presenter = SavedTripsPresenter(this)

        setupHeader()
        setupSavedTrips()

        addView(binding.root)

        InsetsHelper.applyInsetMargins(binding.root)
    }

    // region Header
    private fun setupHeader() {
        val header = binding.headerLayout

        // The right action button serves as Close, and the cancel button is hidden, so only one
        // close control shows.
        header.rightActionButton.setOnClickListener { announceContent() }
        header.rightActionButton.setText(R.string.close)

        header.headerCancelButton.visibility = View.GONE
        header.rightActionButton.visibility = View.VISIBLE

        header.headerTextView.apply {
            setText(R.string.trips)
            contentDescription = resources.getString(R.string.trips)
        }
    }

    /**
     * If a listener is set, it must be a SubViewHelper whose map fragment binding is non-null;
     * otherwise the cast or the !! throws.
     */
    override fun announceContent() {
        context.overlayManager().hideLastOverlay()

        listener?.run {
            ViewUtils.showForAccessibility(
                (this as SubViewHelper).mapFragment.binding!!.tripsButton,
                R.string.trips_content_description
            )
        }
    }
    // endregion


    // region Saved trips
    override fun onTripSelected(item: TripItemViewModel) {
        // A route logs view_trip: with 3 saved trips and an item showing 2 incidents, trip_count
        // is 3 and incident_count is 2.
        if (item is RouteViewModel) {
            val analyticsService = e.analyticsService
            val tripCount = e.tripsService.savedTrips.size
            val incidentCount = item.incidentCount
            val bundle = Bundle()
            bundle.putInt("trip_count", tripCount)
            bundle.putInt("incident_count", incidentCount)
            bundle.putString("screen_name", "saved_items_modal")
            analyticsService.logEventWithParams(bundle, "view_trip")

            RouteCache.setRoutes(c.l(item))
        } else if (item is AreaViewModel) {
            // An area logs view_area and becomes AreaHolder.selectedArea; any other item type
            // skips logging and storage but still reaches the steps below.
            val analyticsService = e.analyticsService
            val areaCount = e.tripsService.savedAreas.size
            val incidentCount = item.incidentCount
            val bundle = Bundle()
            bundle.putInt("area_count", areaCount)
            bundle.putInt("incident_count", incidentCount)
            bundle.putString("screen_name", "saved_items_modal")
            analyticsService.logEventWithParams(bundle, "view_area")

            AreaHolder.selectedArea = item
        }

        val tripsView = presenter.view as SavedTripsView
        // For every item type, the overlay closes and the map fragment opens the details tab for
        // item.type, assuming the listener is a SubViewHelper.
        val type = item.type
        tripsView.announceContent()
        tripsView.listener?.let {
            (it as SubViewHelper).mapFragment.showDetailsTab(type, true)
        }
    }

    override fun showItems(itemList: List<*>) {
        // If the context is not a LifecycleOwner, the list is stored but no coroutine starts and
        // nothing loads.
        presenter.itemList = itemList

        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            presenter.loadSavedTripWithRoutes(this@SavedTripsView)
        }
    }

    private fun setupSavedTrips() {
        // Only the layout manager is set here; setup attaches the adapter later.
        binding.savedTripsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SavedTripsView.context)
        }
    }
    // endregion

    // region Save trip tooltip

    fun setup(listener: SavedTripsListener) {
        this.listener = listener

        adapter = SavedTripsAdapter(this, listener)
        binding.savedTripsRecyclerView.adapter = adapter

        val tooltipBinding = binding.saveTripTooltipLayout
        a4_2.k(tooltipBinding, TooltipSource.SavedTrips)
        // The tooltip shows unless PREF_SAVE_TRIPS_ALERT_CLOSED is true, and a missing key counts
        // as false.
        tooltipBinding.root.visibility =
            if (e.preferenceService.preferences.getBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", false)) View.GONE else View.VISIBLE

        tooltipBinding.closeTooltipImageView.setOnClickListener {
            // The delayed transition starts before the visibility change, so ChangeBounds captures
            // the old layout and animates the list into the freed space.
            this@SavedTripsView.also { viewGroup ->
                TransitionManager.beginDelayedTransition(viewGroup, ChangeBounds())
                tooltipBinding.root.visibility = View.GONE

                presenter.saveTripTooltipClosed()
            }
        }
    }
    // endregion
}
