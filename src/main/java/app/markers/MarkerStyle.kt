/*
 * The list tab or selection type that a list page or a marker selection carries.
 */
package app.markers

/**
 * Which incidents a list shows, or how a selection was made: the list tabs in pager order (all,
 * regions, following), or NONE for a selection outside the list.
 */
enum class MarkerStyle {
    ALL,
    REGIONS,
    FOLLOWING,
    NONE
}
