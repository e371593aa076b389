/*
 * Declares the trip list item type codes and flattens positions from either Google LatLng type
 * into lists for notification payloads.
 */
@file:JvmName("TripItemViewModelKt")

package au.gov.pelvedex.velrenix.trips.model

import com.google.android.gms.maps.model.LatLng

const val TYPE_ITEM_TRIP = 0

const val TYPE_ITEM_AREA = 1

const val TYPE_BUTTON = 2

const val TYPE_HEADER = 3

internal fun getLatLongList(latLng: LatLng?): List<Double> {
    // [latitude, longitude], or empty when there is no position
    if (latLng != null) {
        return listOf(latLng.latitude, latLng.longitude)
    }
    return listOf()
}

/**
 * Overload for the web-services LatLng, which is read through lat and lng.
 */
internal fun getLatLongList(latLng: com.google.maps.model.LatLng?): List<Double> =
    if (latLng != null) listOf(latLng.lat, latLng.lng) else listOf()
