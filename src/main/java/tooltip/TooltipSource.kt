/*
 * Has a single constant; because the tip card is looked up by name, renaming SavedTrips changes
 * which card gets filled.
 */
package tooltip

/** The tip shown at the top of a list; a4_2.k fills the tip card by the constant's name. */
enum class TooltipSource {
    SavedTrips
}
