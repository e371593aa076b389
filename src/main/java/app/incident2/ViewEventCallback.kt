/*
 * A single action with no arguments. The listener decides what to show.
 */
package app.incident2

/** Told when the user asks a detail panel to show its item on the map ("view location"). */
interface ViewEventCallback {
    fun onAction()
}
