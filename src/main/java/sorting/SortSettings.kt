/*
 * A value pair of sort flags; recentlyUpdated is a read-only alias of recentlyUpdatedChecked.
 */
package sorting

/** The incident list's sort: nearest first, or most recently updated first. */
data class SortSettings(val nearestChecked: Boolean, val recentlyUpdatedChecked: Boolean) {
    val recentlyUpdated get() = recentlyUpdatedChecked
}
