/*
 * One callback, run after the map options have changed.
 */
package mapsettings

/** The screen that opens the map options and is told of their changes. */
interface MapOptionsListener {
    fun onMapOptionsChanged()
}
