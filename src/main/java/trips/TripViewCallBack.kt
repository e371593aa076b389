/*
 * Maps a numeric slot to RouteSlot by ordinal; a slot outside 0 to 2 throws
 * ArrayIndexOutOfBoundsException when the clear button is tapped.
 */
package trips

import au.gov.pelvedex.velrenix.trips.CreateTripsView
import callback.ViewCallBack

/** Clears the stop of the create-trip form whose field was cleared: slot 0 A, 1 B, 2 C. */
class TripViewCallBack(private val view: CreateTripsView, private val slot: Int) : ViewCallBack {
    override fun onClearClicked() {
        view.presenter.clearRoute(RouteSlot.values()[slot])
    }
}
