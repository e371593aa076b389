/*
 * Keeps its state in untyped public fields that callers fill in, casting them only when used. p
 * must hold a FragmentMapBinding and q a MapController before showOrHideMajorIncidentsButton runs,
 * or the cast throws.
 */
package com.google.android.gms.internal.measurement

import android.view.View
import app.velrenix.map.MapController
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding

/**
 * Fades the map screen's buttons out and in. p is the map screen's binding, q its presenter, and
 * o is true while the buttons are faded out.
 */
class MapButtonsFader {
    @JvmField var p: Any? = null
    @JvmField var q: Any? = null
    @JvmField var o = false

    /**
     * A null p, or a p of any other type, makes this cast throw.
     */
    val binding get() = p as FragmentMapBinding
    val controller get() = q

    /** True while the buttons are shown; setting it to true marks them as shown again. */
    var animated
        get() = !o
        set(value) {
            // Stores the inverse: animated = false sets o to true, which hides the major incidents
            // button the next time showOrHideMajorIncidentsButton runs.
            o = !value
        }

    /** The major incidents button follows the presenter, and stays hidden while the buttons are faded out. */
    fun showOrHideMajorIncidentsButton() {
        binding.majorIncidentsButton.visibility =
            if (o) View.GONE else (controller as MapController).getFabVisibility()
    }
}
