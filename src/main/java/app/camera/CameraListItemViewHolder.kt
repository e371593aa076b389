/*
 * Fills one grid cell from a camera and its distance, then starts the image load.
 */
package app.camera

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.incident2.IncidentDistance
import au.gov.pelvedex.velrenix.databinding.ViewCameraItemBinding

/** One cell of the camera grid: the live image, name, suburb and distance of a camera. */
class CameraListItemViewHolder(val binding: ViewCameraItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(camera: IncidentDistance, imageHeight: Int) {
        val item = camera.item
        val subtitle = CameraImageUtils.getCameraSubtitle(item)
        binding.descriptionTextView.text = CameraImageUtils.getCameraName(item)
        binding.suburbTextView.text = subtitle
        // An empty suburb hides its text view instead of leaving a blank line.
        binding.suburbTextView.isVisible = subtitle.isNotEmpty()
        binding.distanceTextView.visibility = camera.visibility
        binding.distanceTextView.text = camera.formatDistance()
        // A height of zero or less keeps the layout's own image height.
        if (imageHeight > 0) {
            binding.imageView.layoutParams.height = imageHeight
        }
        // The image is requested last, using the camera id together with its URL.
        CameraImageUtils.loadCameraImage(binding.imageView, item.id, item.url)
    }
}
