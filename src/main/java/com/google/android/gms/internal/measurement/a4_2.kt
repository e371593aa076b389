/*
 * Turns a drawable resource or a bitmap into a Maps marker icon through BitmapDescriptorFactory,
 * and fills a tooltip card's header and description with one pair of string resources chosen from
 * the tip's name.
 */
package com.google.android.gms.internal.measurement

import android.graphics.Bitmap
import au.gov.pelvedex.velrenix.databinding.ViewTooltipBinding
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.livetrafficnsw.R

/** Map marker icons, and the text of the tip cards. */
object a4_2 {
    /** A marker icon from a drawable resource, which must be a bitmap (PNG) drawable. */
    @JvmStatic
    fun g(resourceId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId)

    /** A marker icon from a bitmap. */
    @JvmStatic
    fun f(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    /** Fills a tip card with the heading and text of the tip named by the constant. */
    @JvmStatic
    fun k(binding: ViewTooltipBinding, tip: Enum<*>) {
        // The match is on the constant's name, not its enum type, so any enum with a SavedCamera
        // or SavedTrips constant works. Every other name, Following included, falls to the
        // following-tip strings.
        val (header, desc) = when (tip.name) {
            "SavedCamera" -> R.string.tooltip_saved_camera_header to R.string.tooltip_saved_camera_desc
            "SavedTrips" -> R.string.tooltip_saved_trips_header to R.string.tooltip_saved_trips_desc
            else -> R.string.tooltip_following_header to R.string.tooltip_following_desc
        }
        binding.header.setText(header)
        binding.desc.setText(desc)
    }
}
