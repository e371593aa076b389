/*
 * Shows one camera image full screen in landscape and keeps it updated while the activity lives.
 * The camera id and image url come from the launching intent. When both are present, the image is
 * loaded and a CameraImageUpdater, holding this activity as its target, is registered with
 * TrafficDataManager. Polling runs only between onResume and onPause, and onDestroy detaches the
 * updater step by step.
 */
package au.gov.pelvedex.velrenix.camera

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import delegates.ActivityBindingDelegate
import app.camera.CameraImageUpdater
import app.camera.CameraImageUtils
import app.ui.ConfigurableCallback
import app.util2.BackPressedCallback
import au.gov.pelvedex.velrenix.databinding.ActivityCameraImageBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.utils.touchImageView.TouchImageView

class CameraImageActivity : AppCompatActivity() {
    private val bindingDelegate = ActivityBindingDelegate(ActivityCameraImageBinding::class.java)
    val binding by bindingDelegate

    private lateinit var presenter: CameraImageUpdater

    /**
     * Reloads the full-screen view from the given item's id and url, through the same loader
     * onCreate uses.
     */
    fun showCamera(camera: Item) {
        val image = binding.cameraFullScreen

        CameraImageUtils.loadCameraImage(image, camera.id, camera.url)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // onCreate locks the orientation to landscape, so a change back to portrait is treated as
        // leaving. It goes through the back dispatcher, whose callback finishes the activity.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, ConfigurableCallback(2))

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        BackPressedCallback(this).enable()

        val image: TouchImageView = binding.cameraFullScreen
        val cameraId = intent.getStringExtra("camera_id")
        val cameraImageUrl = intent.getStringExtra("camera_image_url")

        // If either extra is missing, nothing is loaded and no updater is created or registered.
        if (cameraId != null && cameraImageUrl != null) {
            CameraImageUtils.loadCameraImage(image, cameraId, cameraImageUrl)

            presenter = CameraImageUpdater(this, cameraId).apply {
                activity = this@CameraImageActivity
            }
            TrafficDataManager.addListener(presenter)
        }

        binding.closeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        image.setOnClickListener {
            // Tapping clears the view's memoryCache before invalidate(), so the redraw starts from
            // an empty cache.
            image.memoryCache.clear()
            image.invalidate()
        }

        // Back from the system, from the close button or from the portrait rotation all end up
        // here and finish the activity.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending presenter runnable is removed first and its activity reference cleared, so
        // no queued update reaches this destroyed activity. The presenter then leaves
        // TrafficDataManager and the cached binding is dropped.
        presenter.handler.removeCallbacks(presenter.runnable)
        presenter.activity = null
        TrafficDataManager.removeListener(presenter)

        bindingDelegate.cachedBinding = null
    }

    override fun onPause() {
        super.onPause()
        TrafficDataManager.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        TrafficDataManager.startPolling()
    }
}
