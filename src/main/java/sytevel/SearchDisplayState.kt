/*
 * Four mutually exclusive display modes, one for each state the camera search screen can be in.
 */
package sytevel

/** What the camera search shows: recent searches, results, a no-results note or a network error. */
enum class SearchDisplayState {
    SHOW_EMPTY_SEARCH_TEXT,
    SHOW_RESULTS,
    SHOW_NO_RESULTS,
    SHOW_NETWORK_ERROR
}
