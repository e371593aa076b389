/*
 * Three calls the presenter makes into the saved trips list: show the items, react to a picked
 * item, and close the list.
 */
package tripsview

import au.gov.pelvedex.velrenix.trips.model.TripItemViewModel

/** The saved trips list as its presenter sees it. */
interface TripsViewContract {
    /** Closes the list. */
    fun announceContent()

    fun onTripSelected(item: TripItemViewModel)

    /** Lists the saved trips and areas with the incidents of [itemList] on each. */
    fun showItems(itemList: List<*>)
}
