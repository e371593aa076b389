/*
 * A camera save or removal only redraws the camera controls. The loader is shown or hidden through
 * a View visibility value.
 */
package app.incident2

import app.camera.CameraSaveListener

/**
 * The incident detail panel as its presenter and callbacks see it. A camera save or removal
 * (CameraSaveListener.refresh) redraws the camera controls.
 */
interface DetailView : CameraSaveListener {
    fun setLoaderVisibility(loaderVisibility: Int)

    fun updateCameraControls()

    /**
     * Implementations only supply updateCameraControls.
     */
    override fun refresh() = updateCameraControls()
}
