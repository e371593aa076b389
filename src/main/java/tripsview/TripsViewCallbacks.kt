/*
 * The contract that the detail sheet's buttons and dialogs call into; where a type is passed, 0
 * means a trip and any other value an area.
 */
package tripsview

/** The trip and area detail sheet as its header buttons and dialogs see it. */
interface TripsViewCallbacks {
    /** Shows route [index] (0 to 2) of the trip. */
    fun selectTrip(index: Int)

    /** Sets the activity's loader to [value]; [useBinding] also shows the saving text. */
    fun openTrip(value: Int, useBinding: Boolean)

    fun showMessage(message: String)

    /** Asks before deleting the trip (type 0) or the area (otherwise). */
    fun confirmDelete(type: Int)

    /** Opens the form naming the trip (type 0) or the area (otherwise). */
    fun showSaveDialog(type: Int)

    /**
     * RouteChangeTask and ModalDismissListener call this after a route pick or a change to
     * notifications, so the sheet shows current data.
     */
    fun refreshItems()

    fun updateTabs()
}
