/*
 * Each tab gets its own listener fixed to one index; a tap simply forwards that index to
 * selectTrip.
 */
package trips

import android.view.View
import au.gov.pelvedex.velrenix.trips.TripsDetailView

/** A route tab of the trip detail sheet: a tap picks route [index] of the trip. */
class TripsClickListener(private val view: TripsDetailView, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.selectTrip(index)
    }
}
