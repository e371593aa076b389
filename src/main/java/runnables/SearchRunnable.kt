/*
 * When run, it searches the captured text through the view's presenter.
 */
package runnables

import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView

/**
 * Searches the text typed in the place search once typing has paused (posted with a delay by
 * app.placesearch.SearchTextWatcher).
 */
class SearchRunnable(
    private val view: SearchPlacesView,
    private val text: CharSequence?,
    private val kind: Int,
    private val immediate: Boolean
) : Runnable {
    override fun run() {
        // Searches the text captured at construction, not what is typed later; null becomes an
        // empty string.
        view.presenter.search(text?.toString().orEmpty())
    }
}
