/*
 * Glide request listener whose kind decides what happens when an image load ends. Kind 0 stamps
 * the time of each successful load per camera and forwards both callbacks to an optional wrapped
 * listener. The other kinds redraw a last-updated label from a presenter. The binding and context
 * fields change type with kind and are cast only when used, so a wrong pairing throws at load
 * time.
 */
package app.camera

import android.graphics.drawable.Drawable
import au.gov.pelvedex.velrenix.camera.CameraDetailsView
import au.gov.pelvedex.velrenix.databinding.ViewCameraDetailsBinding
import au.gov.pelvedex.velrenix.databinding.ViewIncidentDetailBinding
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Date

/**
 * kind 0 records a camera image load and passes events on to an optional listener; kind 2 updates
 * a camera details page's last-updated text, any other kind the incident detail's.
 */
class CameraImageLoadListener(
    private val kind: Int,
    private val binding: Any?,
    private val context: Any
) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide go on with its own error handling, such as the error drawable.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Only kind 0 passes failures on. Other kinds leave their labels showing the previous
        // time.
        return when (kind) {
            0 -> {
                (binding as RequestListener<Drawable>?)?.onLoadFailed(
                    e,
                    model,
                    target,
                    isFirstResource
                )
                // The wrapped listener's answer is ignored; false is returned in every case.
                false
            }
            else -> false         // needs to do nothing here
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return when (kind) {
            0 -> {
                // For kind 0 context must be the camera id; the time of each successful load is
                // stored per camera.
                CameraImageUtils.cacheTimestamps[context as String] = Date().time
                (binding as RequestListener<Drawable>?)?.onResourceReady(
                    resource,
                    model,
                    target,
                    dataSource,
                    isFirstResource
                )
                // The wrapped listener runs after the stamp, so it already sees the new time.
                // Returning false lets Glide put the drawable on the target.
                false
            }
            2 -> {
                // Kind 2: binding and context are a camera details page; its last-updated text
                // follows the load that kind 0 has just recorded.
                val cameraDetailsView = context as CameraDetailsView
                (binding as ViewCameraDetailsBinding).lastUpdatedTextView.text =
                    cameraDetailsView.presenter.getLastUpdatedText(cameraDetailsView.resources)
                // Kind 2 writes no timestamp of its own; the label shows whatever the presenter
                // reports.
                false
            }
            else -> {
                // For other kinds binding and context must be the detail binding and view, or the
                // casts throw.
                val view = (binding as ViewIncidentDetailBinding).cameraUpdateFrequencyTextView
                val incidentDetailView = context as IncidentDetailView
                // The incident detail asks its data presenter, using its own resources for the
                // wording.
                view.text = incidentDetailView.dataPresenter.getLastUpdatedText (incidentDetailView.resources)
                false
            }
        }


    }
}
