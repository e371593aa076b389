/*
 * Pages through a set of cameras handed over in the launching intent, starting at the selected
 * one. The extras supply the id array, the title resource passed as cameraType, the selected id, a
 * count, and whether the camera came from the saved path. CameraPagerAdapter serves the pages and
 * the indicator follows the pager. TrafficDataManager polls only while the activity is resumed.
 */
package au.gov.pelvedex.velrenix.camera

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import delegates.ActivityBindingDelegate
import app.camera.CameraPagerAdapter
import app.ui.InsetsMarginListener
import au.gov.pelvedex.velrenix.databinding.ActivityCameraViewpagerBinding
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager

class CameraViewPagerActivity : AppCompatActivity() {
    private val bindingDelegate = ActivityBindingDelegate(ActivityCameraViewpagerBinding::class.java)
    val binding by bindingDelegate

    /**
     * True when launched from CameraHomeFragment.openCamera, which hides the count header;
     * CameraListFragment sends false.
     */
    private var cameraSaved = false
    @JvmField var cameraIds: Array<String>? = null
    private var cameraType = 0
    private var cameraCount = 0
    private var selectedId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContainer, InsetsMarginListener(0, true))

        val extras = intent.extras
        if (extras != null) {
            cameraIds = extras.getSerializable("cameraIds") as Array<String>
            cameraType = extras.getInt("cameraType")
            selectedId = extras.getString("selectedId")
            cameraCount = extras.getInt("cameraCount")
            cameraSaved = extras.getBoolean("isCameraSaved", false)
        }

        if (!cameraSaved) {
            // cameraType holds a string resource id, so it is resolved with getString before the
            // count is appended, for example the list title then " (12)".
            binding.headerTextView.setText("${resources.getString(cameraType)} ($cameraCount)")
        }

        binding.backButtonIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val adapter = CameraPagerAdapter(this, this)
        binding.pager.adapter = adapter
        // Starts on the selected camera's position in cameraIds; when cameraIds is null the first
        // page is used.
        binding.pager.currentItem = cameraIds?.indexOf(selectedId) ?: 0

        // The indicator is attached only after the adapter and starting page are set on the pager.
        binding.pagerIndicator.attachToViewPager2(binding.pager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cachedBinding is cleared on destroy, as CameraImageActivity also does, so the delegate
        // no longer refers to the old views.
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
