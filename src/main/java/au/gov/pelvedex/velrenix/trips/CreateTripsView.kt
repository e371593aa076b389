/*
 * Runs the create-trip form: a header whose cancel button closes the topmost overlay, and up to
 * three place fields drawn from a TripRouteState built around this view. openLocationSearch
 * records which field was tapped and opens a SearchPlacesView overlay that reports back to this
 * view. onPlaceScored closes that overlay, writes the picked place into the recorded slot, and
 * calls refreshFields. All form state lives in the presenter, and the view only copies it onto the
 * widgets.
 */
package au.gov.pelvedex.velrenix.trips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewCreateTripsBinding
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import kotlinx.coroutines.Job
import app.placesearch.OverlayStateListener
import app.placesearch.PlaceListItem
import app.placesearch.PlaceScoreListener
import app.route.TripRouteState
import tripviews.CreateTripsListener
import trips.RouteSlot

class CreateTripsView : FrameLayout, PlaceScoreListener {

    var listener: CreateTripsListener? = null
    var job: Job? = null
    val binding: ViewCreateTripsBinding

    /**
     * Holds the three route slots, their display text, the selected slot and the last-tap time
     * that the methods below read and write.
     */
    val presenter: TripRouteState

    constructor(context: Context) : super(context) {
        // Inflating with attachToParent true makes the layout a child of this FrameLayout, so no
        // addView follows; binding must exist before setupHeader reads it.
        binding = ViewCreateTripsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        presenter = TripRouteState(this)

        setupHeader()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewCreateTripsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        presenter = TripRouteState(this)

        setupHeader()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewCreateTripsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        presenter = TripRouteState(this)

        setupHeader()
    }

    // region Header
    private fun setupHeader() {
        val header = binding.headerLayout

        header.headerCancelButton.setOnClickListener {
            context.overlayManager().hideLastOverlay()
        }
        header.headerTextView.apply {
            setText(R.string.create_trip)
            contentDescription = resources.getString(R.string.create_trip)
        }

    }
    // endregion

    val canClose: Boolean
        get() = presenter.isIdle

    fun openLocationSearch(searchField: RouteSlot) {
        // Ignore repeated taps within 1.5 seconds
        if (System.currentTimeMillis() - presenter.lastUpdate >= 1500L) {
            // Resetting the timestamp starts the next window: with lastUpdate at 10000 ms, a tap
            // at 11200 ms (1200 elapsed) does nothing, while a tap at 11600 ms (1600 elapsed)
            // opens the search and moves lastUpdate to 11600.
            presenter.lastUpdate = System.currentTimeMillis()
            // onPlaceScored reads this to decide which slot to fill.
            presenter.selectedRoute = searchField
            val tripsView = presenter.view

            e.analyticsService.logEvent("view_search", "create_trip_modal")
            e.analyticsService.logScreen("search_location_modal")

            val searchView = SearchPlacesView(tripsView.context)
            searchView.listener = tripsView
            tripsView.context.overlayManager()
                .addViewAsOverlay(searchView, OverlayStateListener(searchView, "search_location_modal"))
        }
    }

    // region Updating pending routes and fields
    fun updateSearchVisibility() {
        // pending decides which one shows: when true, the reverse button, field C and its dot are
        // visible and addTripLayout is gone; when false it is the other way round.
        binding.searchTrips.apply {
            reverseCImageView.visibility =
                if (presenter.pending) View.VISIBLE else View.GONE
            searchCEditText.visibility =
                if (presenter.pending) View.VISIBLE else View.GONE
            dotCImageView.visibility =
                if (presenter.pending) View.VISIBLE else View.GONE
        }

        binding.addTripLayout.visibility =
            if (!presenter.pending) View.VISIBLE else View.GONE
    }

    /**
     * Each clear icon is shown only for non-empty text, so an empty routeCText leaves field C
     * blank with no icon.
     */
    fun refreshFields() {
        val bindingA = binding.searchTrips.searchAEditText
        val bindingB = binding.searchTrips.searchBEditText
        val bindingC = binding.searchTrips.searchCEditText

        bindingA.setText(presenter.routeAText)
        bindingA.setClearIconVisible(presenter.routeAText.length > 0)
        bindingB.setText(presenter.routeBText)
        bindingB.setClearIconVisible(presenter.routeBText.length > 0)
        bindingC.setText(presenter.routeCText)
        bindingC.setClearIconVisible(presenter.routeCText.length > 0)

        binding.showAreaBtn.isEnabled = presenter.hasMultipleRoutes()
    }
    // endregion

    // region Search
    override fun onPlaceScored(listItem: PlaceListItem?, score: Float) {
        // Closes the topmost overlay, which at this point is expected to be the search view opened
        // by openLocationSearch.
        context.overlayManager().hideLastOverlay()

        // A null item yields empty text and a null slot, which clears that field; refreshFields
        // then hides its clear icon.
        val displayText = listItem?.getDisplayText() ?: ""

        // Store the picked place in the field that opened the search
        when (presenter.selectedRoute.ordinal) {
            // Ordinal 0 fills slot A, 1 fills B and 2 fills C, so a search opened for the second
            // RouteSlot constant updates routeBText and routeB.
            0 -> {
                presenter.routeAText = displayText
                presenter.routeA = listItem
            }
            1 -> {
                presenter.routeBText = displayText
                presenter.routeB = listItem
            }
            2 -> {
                presenter.routeCText = displayText
                presenter.routeC = listItem
            }
            else -> throw NoWhenBranchMatchedException()
        }

        presenter.view.refreshFields()
    }
    // endregion
}
