/*
 * Handles two taps on the camera home screen, picked by type: 0 opens the camera search overlay,
 * and any other value dismisses the saved-camera tooltip. Although fragment is declared as a
 * CameraSelectionListener, both branches cast it to CameraHomeFragment, and a null fragment makes
 * the tap do nothing.
 */
package app.camera

import android.view.View
import app.cameralisteners.CameraSelectionListener
import app.placesearch.OverlayStateListener
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.camera.CameraHomeFragment
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import com.bumptech.glide.e

class CameraHomeActionListener(val fragment: CameraSelectionListener?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (fragment != null) {
                    val f = fragment as CameraHomeFragment
                    e.h.logAction("view_camera_search", "cameras_home_list")
                    e.h.logScreenView("search_camera_modal")
                    // The overlay is given the presenter's current camera items and uses the
                    // fragment as its listener, so picks made in search go back to the home
                    // fragment.
                    SearchCamerasView(f.requireContext()).also {
                        it.setCameraList(f.presenter.cameraItems)
                        it.listener = f
                        f.overlayManager().addViewAsOverlay(it, OverlayStateListener(it, "search_camera_modal"))
                    }
                }
            }
            else -> {
                if (fragment != null) {
                    val f = fragment as CameraHomeFragment
                    val editor = e.f.editor
                    // This flag stays set once the tooltip is closed; SaveCameraHelper sets the
                    // same key when a camera is first saved.
                    editor.putBoolean("PREF_SAVE_CAMERA_ALERT_CLOSED", true)
                    editor.apply()

                    // Drops the saved camera tooltip row (view type 0)
                    f.presenter.displayItems = f.presenter.displayItems.filter { it.viewType != 0 }
                    // The filtered list is passed to setCameras before notifyDataSetChanged, so
                    // the full redraw runs only after the list without the tooltip row has been
                    // handed over.
                    f.presenter.cameraHomeFragment.setCameras(f.presenter.displayItems)
                    f.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
