/*
 * Picks its work by kind. Kind 8 redraws the selected camera and then schedules itself again.
 */
package androidx.constraintlayout.helper.widget

import app.camera.CameraImageUpdater

/**
 * App lambda parked in a library package (merged Runnable: capture, kind). Kind 8 is made by
 * app.camera.CameraImageUpdater: it shows the full-screen camera's image again and repeats every
 * minute, so the live image keeps refreshing between feed updates. Kind 12 is made by
 * app/cache/Editor.java (a disk write); its owner adds that branch here.
 */
class a_2(@JvmField val capture: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                val updater = capture as CameraImageUpdater
                // With no activity, nothing is reposted, and that ends the refresh loop.
                val activity = updater.activity ?: return
                updater.selectedItem?.let { activity.showCamera(it) }
                // The same instance is reposted, so removing it from the handler stops the cycle.
                updater.handler.postDelayed(this, 60_000L)
            }
            else -> Unit
        }
    }
}
