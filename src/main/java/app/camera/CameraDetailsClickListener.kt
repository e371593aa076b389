/*
 * Sends clicks in a camera details view either to its presenter or to a full-screen image screen.
 */
package app.camera

import android.content.Intent
import android.view.View
import au.gov.pelvedex.velrenix.camera.CameraDetailsView
import au.gov.pelvedex.velrenix.camera.CameraImageActivity

/**
 * Clicks in a camera's details: kind 0 the save button (save or unsave the camera), any other kind
 * the image (open it full screen).
 */
class CameraDetailsClickListener(private val view: CameraDetailsView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val camera = view.presenter.camera
        when (kind) {
            0 -> view.presenter.toggleSaved(view.resources)
            else -> {
                // The full-screen screen needs only the camera's id and image URL. Both come from
                // the camera read before the branch.
                val intent = Intent(view.context, CameraImageActivity::class.java)
                intent.putExtra("camera_id", camera.id)
                intent.putExtra("camera_image_url", camera.url)
                view.context.startActivity(intent)
            }
        }
    }
}
