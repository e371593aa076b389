/*
 * Feeds the camera home RecyclerView. Each item's viewType picks a layout binding, and every
 * binding is wrapped in the same CameraItemViewHolder, whose bind chooses what to fill in from the
 * view model's class. itemHeight starts at 0 and is set from outside once the list width is known,
 * which is followed by a full refresh. The three fragment slots go straight to bind:
 * primaryFragment serves the search box and tooltip, secondaryFragment the saved-camera images,
 * and tertiaryFragment fills the callback slot that region rows pass to CameraClickListener.
 */
package app.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.camera.CameraHomeFragment
import au.gov.pelvedex.velrenix.databinding.ViewHomeSavedCameraItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeHeaderBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeSearchBoxBinding
import au.gov.pelvedex.velrenix.databinding.ViewTooltipBinding
import app.viewmodel.CameraListItem
import com.livetrafficnsw.R

class CameraHomeAdapter(val primaryFragment: CameraHomeFragment?, val secondaryFragment: CameraHomeFragment?, val tertiaryFragment: CameraHomeFragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not refresh the view by itself; callers call notifyDataSetChanged
     * afterwards.
     */
    var items: List<CameraListItem> = emptyList()
    /**
     * Becomes the image height for saved-camera rows; it is 0 until the layout pass sets it.
     */
    var itemHeight = 0
    /**
     * Passed to every bind as the screen name for click handlers and analytics.
     */
    val listTag = "cameras_home_list"

    /**
     * The item's own viewType must be one of the values handled in onCreateViewHolder: 0 tooltip,
     * 1 header, 3 region, 4 saved cameras, 6 search box.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0, 1, 3, 4 and 6 have layouts; any other value, such as 2 or 5, throws
        // IllegalArgumentException.
        val binding = when (viewType) {
            3 ->
                ViewItemCameraHomeBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_item_camera_home, parent, false)
                )
            6 ->
                ViewItemCameraHomeSearchBoxBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_item_camera_home_search_box, parent, false)
                )
            1 ->
                ViewItemCameraHomeHeaderBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_item_camera_home_header, parent, false)
                )
            0 ->
                ViewTooltipBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_tooltip, parent, false)
                )
            4 ->
                ViewHomeSavedCameraItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_home_saved_camera_item, parent, false)
                )
            else -> throw IllegalArgumentException("Invalid view type")
        }

        // One holder class wraps every binding, so bind must check both the view model class and
        // the binding type.
        return CameraItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns CameraItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CameraItemViewHolder).bind(items[position], primaryFragment, secondaryFragment, tertiaryFragment, itemHeight, listTag)
    }

    override fun getItemCount(): Int = items.size
}
