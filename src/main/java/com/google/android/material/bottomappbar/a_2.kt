/*
 * A Runnable posted for a view, whose run switches on kind. Kind 2 asks for window insets again,
 * kind 3 makes the view clickable again, and any other kind does nothing.
 */
package com.google.android.material.bottomappbar

import android.view.View
import androidx.core.view.ViewCompat

/**
 * App code parked in a library package by the decompiler: a Runnable on a view (view, kind).
 * Kind 2 (InsetsHelper) asks for the window insets again once the view is attached; kind 3
 * (DispatchingClickListener) makes a button clickable again after its double-tap guard.
 */
class a_2(@JvmField val view: View, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> ViewCompat.requestApplyInsets(view)
            3 -> view.isClickable = true
        }
    }
}
