/*
 * Shows one camera: its image, name, subtitle, view text and a save toggle, plus a map marker at
 * the camera's coordinates. Everything it draws is read from presenter, a SaveCameraHelper that
 * must be assigned before refresh, loadImage, updateSaveButton or the map callback run. refresh
 * redraws the text and image and re-syncs the save button. onMapReady is called from outside with
 * a ready GoogleMap; it adds the marker and picks the map type from the settings.
 */
package au.gov.pelvedex.velrenix.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.camera.CameraDetailsClickListener
import app.camera.CameraImageLoadListener
import app.camera.CameraImageUtils
import app.camera.CameraSaveListener
import app.camera.SaveCameraHelper
import app.ui.InsetsHelper
import au.gov.pelvedex.velrenix.databinding.ViewCameraDetailsBinding
import com.bumptech.glide.e
import com.bumptech.glide.f
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.livetrafficnsw.R
import filter.MapOptionsSelectionsViewModel

class CameraDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CameraSaveListener {
    val binding = ViewCameraDetailsBinding.inflate(LayoutInflater.from(context), this)

    var mapView: MapView? = null
    lateinit var presenter: SaveCameraHelper

    init {
        addView(binding.root)
        InsetsHelper.applyInsetMargins(binding.root)
    }

    private fun setMapLocation(googleMap: GoogleMap?) {
        // With no map there is nothing to place, so the method returns without doing anything.
        googleMap ?: return
        var bit = BitmapFactory.decodeResource(resources, R.drawable.map_features_cameras)
        val rotation = presenter.camera.rotation
        // At zero rotation the decoded bitmap is used as is. Otherwise a rotated, filtered copy is
        // made; for example, 90 turns the icon a quarter turn.
        if (rotation != 0F) {
            val matrix = Matrix()
            matrix.setRotate(rotation)
            bit = Bitmap.createBitmap(bit, 0, 0, bit.width, bit.height, matrix, true)
        }
        // The result of this call becomes the marker's icon.
        val icon = a4_2.f(bit)
        val markerOptions = MarkerOptions()
        markerOptions.icon(icon)
        // Anchoring at 0.5, 0.5 centres the icon on the camera position, so a rotated icon stays
        // centred on that point.
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.position(LatLng(presenter.camera.geometry.lat, presenter.camera.geometry.lng))
        googleMap.addMarker(markerOptions)
    }

    override fun refresh() {
        loadImage()

        // The image click is handled by CameraDetailsClickListener with code 1.
        binding.imageView.setOnClickListener(CameraDetailsClickListener(this, 1))
        binding.descriptionTextView.text = CameraImageUtils.getCameraName(presenter.camera)

        with(binding.suburbTextView) {
            text = CameraImageUtils.getCameraSubtitle(presenter.camera)
            // The subtitle's visibility depends on whether the camera name is non-empty, not on
            // the subtitle text itself.
            visibility = if (CameraImageUtils.getCameraName(presenter.camera).isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        with(binding.incidentAddressTextView) {
            // A null view property shows as blank text.
            text = presenter.camera.properties.view.orEmpty()
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.primary_text
                )
            )
        }

        updateSaveButton()
    }

    fun loadImage() {
        // Passes the camera id and its href, or an empty string when href is null, together with a
        // CameraImageLoadListener built with code 2 and the binding.
        CameraImageUtils.loadCameraImage(
            binding.imageView, presenter.camera.id,
            presenter.camera.properties.href.orEmpty(), CameraImageLoadListener(2, binding, this), true
        )
    }

    fun updateSaveButton() {
        binding.saveButton.text =
            resources.getString(
                if (presenter.isSaved()) {
                    R.string.remove_saved_camera_button_text
                } else {
                    R.string.add_saved_camera_button_text
                }
            )
        // The label and the selected state both follow isSaved, so the button's text and look
        // change together.
        binding.saveButton.isSelected = presenter.isSaved()
    }

    companion object {
        @JvmStatic
        fun onMapReady(cameraDetailsView: CameraDetailsView, googleMap: GoogleMap) {
            cameraDetailsView.setMapLocation(googleMap)
            f.f(cameraDetailsView.context, googleMap)

            val model =
                e.f.settings as MapOptionsSelectionsViewModel
            // The hybrid map type is used only when the settings model has
            // isGoogleHybridMapSelected set; every other case gets the normal type.
            googleMap.setMapType(
                if (model.isGoogleHybridMapSelected) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
            )
            val uiSettings = googleMap.uiSettings
            // Turns the map toolbar off
            try {
                uiSettings.setMapToolbarEnabled(false)
            } catch (ex: RemoteException) {
                // A RemoteException from the map service is rethrown wrapped in
                // RuntimeRemoteException, an unchecked exception type.
                throw RuntimeRemoteException(ex)
            }
        }
    }
}
