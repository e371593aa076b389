/*
 * Shows a camera search panel: a header with a cancel button, a text field whose edits go to a
 * SearchTextWatcher, and a RecyclerView filled by SearchCamerasAdapter. setCameraList stores the
 * loaded cameras in the presenter, builds a header-plus-rows list and then calls refreshResults.
 * refreshResults reads the presenter's search text and SearchDisplayState to set the error texts,
 * error image and retry button, and to choose the items the adapter gets. In the
 * SHOW_EMPTY_SEARCH_TEXT state the rows come from stored recent camera ids, matched against
 * presenter.cameraList, so that list must be set before recent rows can appear. Row taps, list
 * openings and cancel presses are passed on to the CameraHomeCallbacks listener.
 */
package au.gov.pelvedex.velrenix.camera.search

import android.app.Activity
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.sytevel.CameraHomeCallbacks
import app.sytevel.SearchCamerasAdapter
import sytevel.SearchDisplayState
import app.sytevel.SearchTextWatcher
import app.sytevel.CameraSearchPresenter
import app.placesearch.KeyboardHost
import app.ui.InsetsHelper
import util.TouchConsumer
import app.viewmodel.CameraHeaderItem
import app.viewmodel.SearchResultItemViewModel
import au.gov.pelvedex.velrenix.camera.CameraListType
import au.gov.pelvedex.velrenix.databinding.ViewSearchPlacesBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R
import app.cameralisteners.CameraListItemCallback
import app.cameralisteners.SearchResultListener

/**
 * The view is its own SearchResultListener, CameraListItemCallback and KeyboardHost, which is why
 * `this` is passed to the presenter, to the text watcher and twice to the adapter.
 */
class SearchCamerasView : RelativeLayout,
                          SearchResultListener,
                          CameraListItemCallback,
                          KeyboardHost {
    /***********************************************************************************************
     * Fields
     **********************************************************************************************/

    var listener: CameraHomeCallbacks? = null

    /***********************************************************************************************
     * Presenters
     **********************************************************************************************/

    val presenter: CameraSearchPresenter

    /***********************************************************************************************
     * Init
     **********************************************************************************************/

    val binding: ViewSearchPlacesBinding

    /**
     * All three constructors run the same setup and differ only in the first argument given to
     * SearchTextWatcher (INITIAL_STATE here, 1 and 2 in the others). The binding is inflated
     * before anything else because every later step reads views from it.
     */
    constructor(context: Context) : super(context) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(context), this)

        presenter = CameraSearchPresenter(this)

        val root = binding.root
        addView(root)
        // Inset margins go on the root. The results list's own top margin is then set to zero, and
        // the as? cast leaves it alone when its layout params have no margins.
        InsetsHelper.applyInsetMargins(root)

        (binding.resultsListView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0

        binding.searchPlacesEditText.addTextChangedListener(
                SearchTextWatcher(INITIAL_STATE,
                                  this,
                                  binding))
        binding.resultsListView.layoutManager = LinearLayoutManager(context)
        binding.resultsListView.setOnTouchListener(TouchConsumer())

        binding.header.headerTextView.text = resources.getString(R.string.search_cameras_title)
        binding.header.headerCancelButton.setOnClickListener { listener?.onDismissed() }
        binding.searchPlacesEditText.hint = resources.getString(R.string.search_cameras_hint)

        // Re-applying the current text runs the search again
        binding.retryButton.setOnClickListener {
            binding.searchPlacesEditText.setText(binding.searchPlacesEditText.text)
        }

        val preferenceService = com.bumptech.glide.e.f
        // Refreshes during construction only when recent ids are stored; otherwise no adapter is
        // set here, and the list stays unfilled until setCameraList or another refresh runs.
        if (preferenceService.recentSyteVelList.isNotEmpty()) {
            refreshResults()
        }
    }

    /**
     * Same setup as the single-argument constructor, except that SearchTextWatcher receives 1 as
     * its first argument.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(context), this)

        presenter = CameraSearchPresenter(this)

        val root = binding.root
        addView(root)
        InsetsHelper.applyInsetMargins(root)

        (binding.resultsListView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0

        binding.searchPlacesEditText.addTextChangedListener(
                SearchTextWatcher(1,
                                  this,
                                  binding))
        binding.resultsListView.layoutManager = LinearLayoutManager(context)
        binding.resultsListView.setOnTouchListener(TouchConsumer())

        binding.header.headerTextView.text = resources.getString(R.string.search_cameras_title)
        binding.header.headerCancelButton.setOnClickListener { listener?.onDismissed() }
        binding.searchPlacesEditText.hint = resources.getString(R.string.search_cameras_hint)

        // Re-applying the current text runs the search again
        binding.retryButton.setOnClickListener {
            binding.searchPlacesEditText.setText(binding.searchPlacesEditText.text)
        }

        val preferenceService = com.bumptech.glide.e.f
        if (preferenceService.recentSyteVelList.isNotEmpty()) {
            refreshResults()
        }
    }

    /**
     * Same setup again, with 2 as SearchTextWatcher's first argument; a change to one constructor
     * body has to be copied to the other two.
     */
    constructor(context: Context,
                attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewSearchPlacesBinding.inflate(LayoutInflater.from(context), this)

        presenter = CameraSearchPresenter(this)

        val root = binding.root
        addView(root)
        InsetsHelper.applyInsetMargins(root)

        (binding.resultsListView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0

        binding.searchPlacesEditText.addTextChangedListener(
                SearchTextWatcher(2,
                                  this,
                                  binding))
        binding.resultsListView.layoutManager = LinearLayoutManager(context)
        binding.resultsListView.setOnTouchListener(TouchConsumer())

        binding.header.headerTextView.text = resources.getString(R.string.search_cameras_title)
        binding.header.headerCancelButton.setOnClickListener { listener?.onDismissed() }
        binding.searchPlacesEditText.hint = resources.getString(R.string.search_cameras_hint)

        // Re-applying the current text runs the search again
        binding.retryButton.setOnClickListener {
            binding.searchPlacesEditText.setText(binding.searchPlacesEditText.text)
        }

        val preferenceService = com.bumptech.glide.e.f
        if (preferenceService.recentSyteVelList.isNotEmpty()) {
            refreshResults()
        }
    }

    /***********************************************************************************************
     * Keyboard
     **********************************************************************************************/

    override fun hideKeyboard() {
        // Returns without doing anything when no child has focus, because hiding the keyboard
        // needs the focused view's window token.
        val focused: View = findFocus() ?: return
        val imm: InputMethodManager = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    override fun showKeyboard() {
        // Focus is requested first so that the activity's currentFocus is normally the search
        // field. If the context is not an Activity, or nothing ends up focused, no keyboard is
        // shown.
        binding.searchPlacesEditText.requestFocus()
        val activity = context as? Activity
        activity?.currentFocus?.let { view ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    /***********************************************************************************************
     * Recent Items
     **********************************************************************************************/

    override fun clearRecentCameras() {
        com.bumptech.glide.e.h.trackEvent("recent_camera_cleared", "search_camera_modal")
        val preferenceService = com.bumptech.glide.e.f
        // The in-memory list is cleared first and its string form is written under
        // PREF_RECENT_CAMERA_SEARCH_LIST afterwards, so the stored value comes from the already
        // cleared list.
        preferenceService.recentSyteVelList.clear()
        preferenceService.editor.apply {
            putString("PREF_RECENT_CAMERA_SEARCH_LIST",
                      preferenceService.recentSyteVelList.toString())
            apply()
        }
        // Redraws so that, while the search text is empty, the recent header and recent rows
        // disappear.
        refreshResults()
    }

    /***********************************************************************************************
     * Methods
     **********************************************************************************************/

    fun refreshResults() {
        val searchText = presenter.searchText
        val state = presenter.state
        val resources = resources

        // Example: SHOW_NO_RESULTS with search text "abc" gives the no_results message formatted
        // with "abc", the help text and a visible error image, with the retry button hidden. The
        // same state with empty text leaves both texts blank and hides the image.
        // SHOW_NETWORK_ERROR shows only the network_error text and the retry button.
        binding.errorTextView.text = when (state) {
            SearchDisplayState.SHOW_NO_RESULTS -> {
                if (searchText.isNotEmpty()) {
                    resources.getString(R.string.no_results, searchText)
                }
                else {
                    ""
                }
            }
            SearchDisplayState.SHOW_NETWORK_ERROR -> resources.getString(R.string.network_error)
            else -> ""
        }

        binding.errorHelpTextView.text = when (state) {
            SearchDisplayState.SHOW_NO_RESULTS -> {
                if (searchText.isNotEmpty()) {
                    resources.getString(R.string.no_results_help)
                }
                else {
                    ""
                }
            }
            else -> ""
        }

        binding.errorImageView.isVisible = state == SearchDisplayState.SHOW_NO_RESULTS && searchText.isNotEmpty()
        binding.retryButton.isVisible = state == SearchDisplayState.SHOW_NETWORK_ERROR

        // Location is read once per refresh and stays null when none is available. Each recent row
        // receives it when its SearchResultItemViewModel is built.
        var location: Location? = null
        if (com.bumptech.glide.e.e_2.hasLocation()) {
            location = com.bumptech.glide.e.e_2.lastLocation
        }
        val searchCameras: MutableList<Any> = when (state) {
            SearchDisplayState.SHOW_EMPTY_SEARCH_TEXT -> {
                val items: MutableList<Any> = ArrayList()
                val preferenceService = com.bumptech.glide.e.f
                val recentCameras = preferenceService.recentSyteVelList
                // The recent header is added whenever any ids are stored, even if none of them
                // match a loaded camera.
                if (!recentCameras.isNullOrEmpty()) {
                    items.add(CameraHeaderItem(R.string.recent_search_camera_header, true))
                    // Recent cameras are stored as ids; resolve them against the loaded cameras
                    for (idx in recentCameras.indices) {
                        val id = recentCameras[idx]
                        // Ids with no match in presenter.cameraList are skipped, and rows follow
                        // the stored id order. Example: stored ids [7, 3] with only camera 3
                        // loaded give the header and one row for camera 3. Each id scans the whole
                        // camera list.
                        val camera: Item? = presenter.cameraList.firstOrNull { it.id == id }
                        camera?.let { items.add(SearchResultItemViewModel(it, location, true)) }
                    }
                }

                items
            }
            else -> presenter.defaultItems
        }

        // A new adapter is created and attached on every refresh instead of updating the old one.
        // It receives the search text with the items, and this view as both callbacks.
        val adapter = SearchCamerasAdapter(
                searchText,
                searchCameras,
                this,
                this)
        binding.resultsListView.adapter = adapter

    }

    /***********************************************************************************************
     * Camera list callbacks
     **********************************************************************************************/

    override fun openCamera(camera: Item, isRecent: Boolean, screenName: String) {
        // Passed on unchanged; with no listener set, the tap has no effect.
        listener?.openCamera(camera, isRecent, screenName)
    }

    override fun onCameraListOpened(cameraListType: CameraListType, index: Int, screenName: String) {
        listener?.onCameraListOpened(cameraListType, index, screenName)
    }

    /***********************************************************************************************
     * References
     **********************************************************************************************/

    fun setCameraList(cameraList: List<Item>) {
        var location: Location? = null
        if (com.bumptech.glide.e.e_2.hasLocation()) {
            location = com.bumptech.glide.e.e_2.lastLocation
        }
        // The camera list is stored before refreshResults runs, so recent ids are matched against
        // this new list.
        presenter.cameraList = cameraList
        val viewModels = when (location) {
            null -> {
                // The explicit null as LatLng? picks the SearchResultItemViewModel constructor
                // that takes a LatLng?, where the other branch passes a Location.
                cameraList.map { camera -> SearchResultItemViewModel(camera, null as LatLng?, false) }
            }
            else -> {
                cameraList.map { camera -> SearchResultItemViewModel(camera, location, false) }
            }
        }
        // The default list is one non-recent header followed by one row per camera. An empty
        // camera list still gives the header.
        val defaultItems = ArrayList<Any>().apply {
            add(CameraHeaderItem(R.string.search_camera_header, false))
            addAll(viewModels)
        }
        // Stored as presenter.resultItems; for states other than SHOW_EMPTY_SEARCH_TEXT,
        // refreshResults takes its items from presenter.defaultItems.
        presenter.resultItems = defaultItems
        refreshResults()
    }

    /***********************************************************************************************
     * Constants
     **********************************************************************************************/

    companion object {
        /**
         * Only the single-argument constructor passes this as SearchTextWatcher's first argument.
         */
        const val INITIAL_STATE = 0
    }
}
