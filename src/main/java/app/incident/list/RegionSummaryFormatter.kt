/*
 * Turns the thirteen region flags of a RegionViewModel into the short summary shown on the
 * header's region button.
 */
package app.incident.list

import au.gov.pelvedex.velrenix.databinding.ViewSearchIncidentsBinding
import filter.FilterChangeListener
import filter.RegionViewModel

/**
 * The incident list header that opens the region filter: when the filter is applied, its region
 * button shows the new summary and its list (refresher) is refreshed.
 */
interface RegionSummaryFormatter : FilterChangeListener {
    val binding: ViewSearchIncidentsBinding
    val refresher: Any?

    companion object {
        private val regionNames = listOf(
            "Sydney", "Blue Mountains", "Central Coast", "Central", "Far West", "Hunter",
            "New England North West", "North Coast", "Riverina", "Snowy Mountains", "South Coast",
            "Southern Highlands", "The Murray"
        )

        /** "All regions", "No regions", one or two region names, or the number of regions. */
        @JvmStatic
        fun format(model: RegionViewModel): String {
            // The flags must stay in the same order as regionNames, because names are picked by
            // index.
            val selected = with(model) {
                listOf(
                    isRegionSydneySelected, isRegionBlueMountainsSelected, isRegionCentralCoastSelected,
                    isRegionCentralNSWSelected, isRegionFarWestNSWSelected, isRegionHunterSelected,
                    isRegionNewEnglandNorthWestSelected, isRegionNorthCoastNSWSelected,
                    isRegionRiverinaSelected, isRegionSnowyMountainsSelected, isRegionSouthCoastSelected,
                    isRegionSouthernHighlandsSelected, isRegionTheMurraySelected
                )
            }
            // Keeps the names whose flag at the same index is true.
            val names = regionNames.filterIndexed { index, _ -> selected[index] }
            // All thirteen selected gives "All regions". Two, such as Sydney and Hunter, give
            // "Sydney, Hunter". Four give "4 regions".
            return when (names.size) {
                regionNames.size -> "All regions"
                0 -> "No regions"
                1, 2 -> names.joinToString(", ")
                else -> "${names.size} regions"
            }
        }
    }
}
