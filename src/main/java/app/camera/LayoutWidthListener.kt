/*
 * Sets camera image height from the list's measured width once layout has run, then redraws the
 * list. Type 0 handles the home screen, with owner as the binding and target as the fragment; any
 * other type handles the camera list with those two slots swapped. Worked example: a width of 1080
 * and a margin of 48 give (1080 − 144) / 2 = 468 wide, and 468 × 36 / 44 ≈ 382.9, truncated to
 * 382.
 */
package app.camera

import android.view.ViewTreeObserver
import au.gov.pelvedex.velrenix.camera.CameraHomeFragment
import au.gov.pelvedex.velrenix.camera.CameraListFragment
import au.gov.pelvedex.velrenix.databinding.FragmentCameraBinding
import au.gov.pelvedex.velrenix.databinding.FragmentCameraHomeBinding
import com.livetrafficnsw.R

class LayoutWidthListener(val type: Int, val owner: Any?, val target: Any?) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val binding = owner as FragmentCameraHomeBinding
                // Removed on the first call, so the height is worked out only once.
                binding.homeRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val f = target as CameraHomeFragment
                val margin = f.resources.getDimensionPixelSize(R.dimen.default_padding)
                // Three margins are taken out before the width is split into two columns.
                val imageWidth = (binding.homeRecyclerView.width - (margin * 3)) / 2
                val adapter = f.adapter
                // Image height keeps a 44:36 aspect ratio
                adapter.itemHeight = (imageWidth * 36.0 / 44).toInt()
                adapter.notifyDataSetChanged()
            }
            else -> {
                val binding = target as FragmentCameraBinding
                val f = owner as CameraListFragment
                // The listener is removed only once an adapter exists, so it keeps firing on later
                // layouts until then.
                if (f.adapter != null) {
                    binding.gridView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val margin = f.resources.getDimensionPixelSize(R.dimen.default_padding)
                    val imageWidth = (binding.gridView.width - (margin * 3)) / 2
                    f.adapter?.imageHeight = (imageWidth * 36.0 / 44).toInt()
                    f.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
