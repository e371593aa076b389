/*
 * Shows a swipeable set of camera detail pages, one per camera id passed in the launching intent's
 * extras. onCreate reads the ids, type, selected id, count and saved flag, then fills in the
 * header. It then attaches the inner adapter and the page indicator to the ViewPager2. The adapter
 * reads the activity's cameraIds field directly, so that field must be filled before the adapter
 * is set.
 */
package au.gov.pelvedex.velrenix.camera

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import com.livetrafficnsw.R
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

class CameraViewPagerFragment : AppCompatActivity() {

    private var cameraIds: Array<String>? = null

    private var cameraCount: Int = 0

    private var cameraType: Int = 0

    private lateinit var viewPager: ViewPager2

    private var selectedId: String? = ""

    private var cameraSaved: Boolean = false

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_camera_viewpager)

        val bundle = intent.extras
        if (bundle != null) {
            cameraIds = bundle.getSerializable("cameraIds") as Array<String>
            cameraType = bundle.getInt("cameraType")
            selectedId = bundle.getString("selectedId")
            cameraCount = bundle.getInt("cameraCount")
            cameraSaved = bundle.getBoolean("isCameraSaved", false)
        }

        viewPager = findViewById(R.id.pager)

        // The header text is only written when the isCameraSaved extra is false, and cameraType is
        // used as a string resource id.
        if (!cameraSaved)
            // With a count of 5 the header reads as the resource's text followed by " (5)".
            findViewById<MaterialTextView>(R.id.header_text_view).text = "${resources.getString(cameraType)} (${cameraCount})"

        findViewById<ImageView>(R.id.back_button_icon).setOnClickListener { finish() }

        // Instantiate a ViewPager2 and a PagerAdapter.
        val pagerAdapter = CameraPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Opens on the selected camera's position; for ids [a, b, c] and selectedId b that is page
        // 1. DEFAULT_INDEX is used only when cameraIds is null.
        viewPager.currentItem = cameraIds?.indexOf(selectedId) ?: DEFAULT_INDEX
        val indicatorView = findViewById<IndefinitePagerIndicator>(R.id.viewpager_pager_indicator)

        indicatorView
            .attachToViewPager2(
                viewPager
            )
    }

    private inner class CameraPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * With no ids in the extras there are zero pages.
         */
        override fun getItemCount(): Int = cameraIds?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            // Each page gets its own fragment built from the id at its position.
            val cameraId = cameraIds?.get(position) ?: ""
            return CameraDetailsFragment(cameraId)
        }
    }
}
