/*
 * Holds the cameras, the typed text and every camera row. The rows shown and the display state are
 * computed again from these on each read, and every text change triggers refreshResults on the
 * view.
 */
package app.sytevel

import app.camera.CameraDisplayUtils
import app.viewmodel.CameraHeaderItem
import app.viewmodel.SearchResultItemViewModel
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import sytevel.SearchDisplayState

/**
 * The camera search's state: the cameras to search, the text typed, and the rows that match it.
 * Matching is by the camera's name or suburb, ignoring case.
 */
class CameraSearchPresenter(private val view: SearchCamerasView) {
    var searchText = ""
    var cameraList: List<Item> = emptyList()

    /** Every camera row, after a "Cameras" header; SearchCamerasView.setCameraList fills it. */
    var resultItems: List<Any> = emptyList()

    /** The rows for the typed text: all cameras while it is empty, else the header and the matches. */
    val defaultItems: MutableList<Any>
        get() {
            // Blank text, including spaces only, shows every row.
            if (searchText.isBlank()) return resultItems.toMutableList()
            val matches = resultItems.filter { it is SearchResultItemViewModel && matches(it.item) }
            // With no matches the result is empty, so no header is shown on its own.
            if (matches.isEmpty()) return ArrayList()
            return (resultItems.filterIsInstance<CameraHeaderItem>() + matches).toMutableList()
        }

    val state: SearchDisplayState
        get() = when {
            // Empty text with recent cameras is checked first. Text that is only spaces skips this
            // branch and falls through to the result checks.
            searchText.isEmpty() && e.f.recentSyteVelList.isNotEmpty() -> SearchDisplayState.SHOW_EMPTY_SEARCH_TEXT
            defaultItems.none { it is SearchResultItemViewModel } -> SearchDisplayState.SHOW_NO_RESULTS
            else -> SearchDisplayState.SHOW_RESULTS
        }

    private fun matches(item: Item): Boolean {
        // Trims the text so leading or trailing spaces do not block a match.
        val text = searchText.trim()
        return CameraDisplayUtils.cameraTitle(item).contains(text, ignoreCase = true) ||
            CameraDisplayUtils.cameraSubtitle(item).contains(text, ignoreCase = true)
    }

    fun onSearchTextChanged(text: String) {
        searchText = text
        view.refreshResults()
    }

    fun searchCameras(text: String) = onSearchTextChanged(text)
}
