/*
 * Lets the map screen ask its host activity to show or hide bottom navigation.
 */
package app.velrenix.map

/** The activity that hosts the map screen, which hides its bottom navigation while sheets are open. */
interface ActivityHost {
    fun setBottomNavVisible(visible: Boolean)
}
