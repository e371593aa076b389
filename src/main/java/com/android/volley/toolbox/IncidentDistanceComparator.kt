/*
 * The order is fixed by kind at construction. Kind 5 compares titles ignoring case. Every other
 * kind, including any not named above, compares distanceMeters, smallest first.
 */
package com.android.volley.toolbox

import app.incident2.IncidentDistance

/**
 * Merged comparator of incident distances; kind picks the order. Kind 5 (camera lists other than
 * "near me") sorts by title; kinds 4 (cameras near me), 7 (driver alerts), 8 (incidents in an area)
 * and 9 (incidents along a route) sort nearest first.
 */
class IncidentDistanceComparator(private val kind: Int) : Comparator<IncidentDistance> {
    /**
     * Equal titles or distances compare as 0, so a stable sort keeps such items in their input
     * order.
     */
    override fun compare(first: IncidentDistance, second: IncidentDistance): Int = when (kind) {
        5 -> first.item.title.compareTo(second.item.title, ignoreCase = true)
        else -> first.distanceMeters.compareTo(second.distanceMeters)
    }
}
