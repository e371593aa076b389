package com.android.volley.toolbox

import app.incident2.IncidentDistance

/**
 * Merged comparator of incident lists; kind picks the order. Kind 5 (the camera lists other than
 * near-me) sorts by title; every other kind sorts nearest first.
 */
class a_2(@JvmField val o: Int) : Comparator<IncidentDistance> {
    override fun compare(a: IncidentDistance, b: IncidentDistance): Int = when (o) {
        5 -> a.item.title.compareTo(b.item.title, ignoreCase = true)
        else -> a.distanceMeters.compareTo(b.distanceMeters)
    }
}
