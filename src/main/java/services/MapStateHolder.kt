/*
 * Keeps one mutable reference to the map presenter; mapController reads the same field, so both
 * are null until it is set.
 */
package services

import app.velrenix.map.MapController

/** Holds the map screen's presenter while the map is shown, for answers that update the map. */
class MapStateHolder {
    var listener: MapController? = null
    val mapController get() = listener
}
