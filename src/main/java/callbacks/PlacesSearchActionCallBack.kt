/*
 * Clears the centre's text and its coordinates together, then redraws the form so the views match
 * the cleared model.
 */
package callbacks

import au.gov.pelvedex.velrenix.areas.CreateAreasView
import callback.ViewCallBack

/**
 * Clearing the centre field of the area form drops the chosen centre. Kind 21 is the only one
 * used.
 */
class PlacesSearchActionCallBack(private val view: CreateAreasView, private val kind: Int) : ViewCallBack {
    override fun onClearClicked() {
        view.model.centreLocation = ""
        view.model.centre = null
        view.updateViews()
    }
}
