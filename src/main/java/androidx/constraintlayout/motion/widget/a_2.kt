/*
 * Polls a camera list until it is ready, then opens the pager on the camera named in its
 * arguments.
 */
package androidx.constraintlayout.motion.widget

import app.camera.CameraImageUtils
import au.gov.pelvedex.velrenix.camera.CameraListFragment
import kotlin.jvm.internal.Ref

/**
 * App lambda parked under this name (merged Runnable, chosen by kind). Kind 12: once a camera list
 * has its first data, open the pager on the camera named by the list's cameraId argument (a deep
 * link); the task posts itself again while the list has no adapter yet.
 */
class a_2(private val kind: Int, private val target: Any?, private val self: Ref.ObjectRef<Runnable>) : Runnable {

    override fun run() {
        when (kind) {
            12 -> {
                val fragment = target as CameraListFragment
                // A fragment without a view is gone, so the task ends without reposting.
                if (fragment.view == null) return
                if (fragment.adapter == null) {
                    // Reposts itself through the shared reference every 100 ms. A null reference
                    // ends the wait.
                    self.element?.let { fragment.handler.postDelayed(it, 100L) }
                    return
                }
                val name = fragment.arguments?.getString("cameraId") ?: return
                // The first item whose id, title or trimmed display name matches wins; case is
                // ignored except for the id. With no items or no match, nothing opens.
                val camera = fragment.presenter.items?.firstOrNull {
                    it.id == name || it.title.equals(name, ignoreCase = true) ||
                        CameraImageUtils.getCameraName(it).trim().equals(name.trim(), ignoreCase = true)
                } ?: return
                fragment.openCameraPager(camera)
            }
        }
    }
}
