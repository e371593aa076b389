/*
 * Counts the items whose properties.region equals the given region exactly, case included; an
 * empty list gives 0.
 */
package com.google.android.gms.internal.measurement

import au.gov.pelvedex.velrenix.network.trafficdata.Item

/** App helper parked under this name: counts the cameras of one region. */
object RegionCameraCount {
    @JvmStatic
    fun count(region: String, items: List<Item>): Int = items.count { it.properties.region == region }
}
