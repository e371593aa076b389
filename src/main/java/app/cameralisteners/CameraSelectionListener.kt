/*
 * Single no-argument callback, fired when the search overlay goes away.
 */
package app.cameralisteners

/**
 * The camera home screen as the home list's search box and tooltip see it; the search overlay's
 * dismissal is reported here.
 */
interface CameraSelectionListener {
    fun onDismissed()
}
