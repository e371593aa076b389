/*
 * One-method hook that a camera view implements to redraw itself.
 */
package app.camera

/** A camera view that SaveCameraHelper redraws after the camera is saved or unsaved. */
interface CameraSaveListener {
    fun refresh()
}
