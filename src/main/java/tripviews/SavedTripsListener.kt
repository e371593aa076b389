package tripviews

import app.traffic.map.SubViewHelper

/**
 * The host of the saved trips list: the map screen's SubViewHelper, which opens the create-trip
 * and create-area forms (DispatchingClickListener kind 9) and the picked item on the map.
 */
typealias SavedTripsListener = SubViewHelper
