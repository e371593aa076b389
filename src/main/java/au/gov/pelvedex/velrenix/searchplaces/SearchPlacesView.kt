/*
 * Builds the place search panel. Each constructor inflates the layout, creates a
 * PlaceSearchPresenter with this view, attaches a SearchTextWatcher, sets up the results list and
 * header, and then calls refreshViews once. refreshViews reads the presenter's status, query,
 * predictions and hideCurrentLocation, together with e.e_2 and e.f.recentSearches. It fills the
 * error texts, image and retry button, and swaps in a new PlaceSearchAdapter. The three
 * constructors differ only in their super call and in the last SearchTextWatcher argument (0, 1 or
 * 2).
 */
package au.gov.pelvedex.velrenix.searchplaces

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import au.gov.pelvedex.velrenix.databinding.ViewSearchPlacesBinding
import com.bumptech.glide.e
import com.google.android.material.snackbar.Snackbar
import com.livetrafficnsw.R
import app.velrenix.map.DialogCloseClickListener
import app.ui.InsetsHelper
import app.placesearch.CurrentLocationItem
import app.placesearch.KeyboardHost
import app.placesearch.LocationsHeaderItem
import app.placesearch.PlaceListItem
import app.placesearch.PlaceSearchAdapter
import app.placesearch.PlaceSearchPresenter
import app.placesearch.PlaceSearchStatus
import app.placesearch.PredictionPlaceItem
import app.placesearch.RecentSearchItem
import app.placesearch.SearchPlacesCallbacks
import app.placesearch.SearchPlacesHost
import placesearch.SearchPlacesListener
import app.placesearch.SearchTextWatcher
import au.com.pelrilix.overlay.overlayManager
import touch.ViewTouchListener

/**
 * Place search panel. Results are rebuilt from presenter state on every refreshViews call, and
 * the chosen place goes to listener; the header's cancel button closes the panel.
 */
class SearchPlacesView : RelativeLayout, SearchPlacesCallbacks, SearchPlacesHost, KeyboardHost {

    /**
     * Assigned in every constructor before it is read, which lets it be a val without an
     * initializer.
     */
    private val binding: ViewSearchPlacesBinding

    /**
     * The retry button and clearRecentSearches forward to it, and refreshViews reads its state on
     * every call.
     */
    val presenter: PlaceSearchPresenter

    var listener: SearchPlacesListener? = null

    companion object {
        const val initialState = 0
    }

    /**
     * Focuses the search field first so that currentFocus is the edit text when soft input is
     * requested. If the context is not an Activity, or nothing holds focus, nothing is shown.
     */
    override fun showKeyboard() {
        binding.searchPlacesEditText.requestFocus()
        (context as? Activity)?.let { activity ->
            activity.currentFocus?.let { focusView ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                    focusView, InputMethodManager.SHOW_FORCED
                )
            }
        }
    }

    /**
     * Hides soft input for whichever descendant holds focus; if no view in this panel is focused,
     * nothing happens.
     */
    override fun hideKeyboard() {
        findFocus()?.let { focusView ->
            val inputService = focusView.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            (inputService as InputMethodManager)
                .hideSoftInputFromWindow(focusView.windowToken, 0)
        }
    }

    /**
     * Builds the binding and presenter first because the refreshViews call at the end reads both;
     * the watcher gets 0 in this constructor.
     */
    constructor(context: Context?) : super(context) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(getContext()), this)
        presenter = PlaceSearchPresenter(this)
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
        binding.searchPlacesEditText.addTextChangedListener(SearchTextWatcher(this, binding, 0))
        binding.resultsListView.apply {
            layoutManager = LinearLayoutManager(getContext())
            setOnTouchListener(ViewTouchListener())
        }
        binding.header.apply {
            headerTextView.text = getResources().getString(R.string.search_location_title)
            // Cancel asks the context's overlayManager to hide its last overlay, not to remove
            // this view directly.
            headerCancelButton.setOnClickListener { getContext().overlayManager().hideLastOverlay() }
        }
        binding.retryButton.setOnClickListener {
            presenter.retry()
        }

        // Fills the list and error views from the presenter's starting state.
        refreshViews()
    }

    /**
     * Positive button caps are changed only after show(), because AlertDialog.getButton returns
     * null until the dialog has been shown.
     */
    fun showErrorDialog() {
        val dialog = AlertDialog.Builder(getContext()).apply {
            setMessage(R.string.oops_something_went_wrong)
            setPositiveButton(
                R.string.ok, DialogCloseClickListener(1)
            )
        }.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setAllCaps(false)
    }

    fun refreshViews() {

        val currentBinding = binding
        val resources = getResources()

        val status = presenter.status
        val query = presenter.query
        // SHOW_NO_RESULTS with query "abc" formats no_results with "abc", and with an empty query
        // it is blank. SHOW_NETWORK_ERROR gives network_error. Every other status clears the text.
        currentBinding.errorTextView.text = when (status) {
            PlaceSearchStatus.SHOW_NO_RESULTS -> when (query.length) {
                0 -> ""
                else -> resources.getString(R.string.no_results, query)
            }

            PlaceSearchStatus.SHOW_NETWORK_ERROR -> resources.getString(R.string.network_error)
            else -> ""
        }

        // The help text and error image use the same test: no results and a non-empty query. Both
        // are cleared in every other case.
        currentBinding.errorHelpTextView.text =
            if ((status == PlaceSearchStatus.SHOW_NO_RESULTS) && (presenter.query.isNotEmpty())) {
                resources.getString(R.string.no_results_help)
            } else {
                ""
            }

        currentBinding.errorImageView.visibility =
            if ((status == PlaceSearchStatus.SHOW_NO_RESULTS) && (presenter.query.isNotEmpty())) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Retry appears only for network errors, and its click calls presenter.retry.
        currentBinding.retryButton.visibility =
            when (status) {
                PlaceSearchStatus.SHOW_NETWORK_ERROR -> View.VISIBLE
                else -> View.GONE
            }

        // List order is an optional current-location row, then either a header plus predictions
        // (non-empty query) or a recent-search header plus saved items (empty query).
        val results = ArrayList<PlaceListItem>()

        val lm = e.e_2
        val latLng = lm.lastLocation
        // The current-location row needs all three conditions: the presenter is not hiding it,
        // isLocationAvailable is true, and lastLocation is non-null.
        if (!presenter.hideCurrentLocation &&
            lm.isLocationAvailable() && latLng != null) {
            results.add(CurrentLocationItem(""))
        }

        if (presenter.query.isNotEmpty()) {
            results.add(LocationsHeaderItem())
            results.addAll(
                presenter.predictions.map { prediction ->
                    PredictionPlaceItem(presenter.query, prediction)
                }
            )
        } else {
            // Null or empty recent searches add nothing, so an empty query can leave only the
            // current-location row or an empty list.
            e.f.recentSearches?.let {
                if (it.isNotEmpty()) {
                    results.add(RecentSearchItem())
                    results.addAll(it)
                }
            }
        }

        // Every call creates a new adapter over the rebuilt list instead of updating the old one;
        // the adapter also receives this view.
        val adapter = PlaceSearchAdapter(items = results, searchPlacesView = this)
        currentBinding.resultsListView.adapter = adapter
    }

    fun clearRecentSearches() = presenter.clearRecentSearches()

    /**
     * Snackbar.make throws IllegalArgumentException when it finds no suitable parent view, so that
     * case is caught and handed to e.b.logError instead of crashing.
     */
    override fun getPlaceDetailsFailed() {
        try {
            Snackbar.make(
                this,
                context.getString(R.string.could_not_get_place_details_error),
                Snackbar.LENGTH_LONG
            ).show()
        } catch (exception: IllegalArgumentException) {
            e.b.logError("SearchPlacesView", exception)
        }
    }

    /**
     * Same setup as the single-argument constructor, but it passes attrs to super and gives the
     * watcher 1.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(getContext()), this)
        presenter = PlaceSearchPresenter(this)
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
        binding.searchPlacesEditText.addTextChangedListener(SearchTextWatcher(this, binding, 1))
        binding.resultsListView.apply {
            layoutManager = LinearLayoutManager(getContext())
            setOnTouchListener(ViewTouchListener())
        }
        binding.header.apply {
            headerTextView.text = getResources().getString(R.string.search_location_title)
            headerCancelButton.setOnClickListener { getContext().overlayManager().hideLastOverlay() }
        }
        binding.retryButton.setOnClickListener {
            presenter.retry()
        }

        refreshViews()
    }

    /**
     * Same setup again, passing attrs and defStyleAttr to super and giving the watcher 2.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(getContext()), this)
        presenter = PlaceSearchPresenter(this)
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
        binding.searchPlacesEditText.addTextChangedListener(SearchTextWatcher(this, binding, 2))
        binding.resultsListView.apply {
            layoutManager = LinearLayoutManager(getContext())
            setOnTouchListener(ViewTouchListener())
        }
        binding.header.apply {
            headerTextView.text = getResources().getString(R.string.search_location_title)
            headerCancelButton.setOnClickListener { getContext().overlayManager().hideLastOverlay() }
        }
        binding.retryButton.setOnClickListener {
            presenter.retry()
        }

        refreshViews()
    }
}
