/*
 * Adapter for one camera grid. The owner sets items, fragment and imageHeight, and each bound cell
 * gets a click listener that carries the adapter and its holder.
 */
package app.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.incident2.IncidentDistance
import au.com.pelrilix.overlay.DispatchingClickListener
import au.gov.pelvedex.velrenix.camera.CameraListFragment
import au.gov.pelvedex.velrenix.databinding.ViewCameraItemBinding
import com.livetrafficnsw.R

/**
 * The camera grid of one camera list. A tap opens the camera pager through DispatchingClickListener
 * kind 3, which reads items and fragment.
 */
class CameraListAdapter : RecyclerView.Adapter<CameraListItemViewHolder>() {
    /**
     * Assigning a new list only swaps the field; the grid redraws when it is notified.
     */
    var items: List<IncidentDistance> = emptyList()
    var fragment: CameraListFragment? = null

    /** Set by LayoutWidthListener once the grid is measured; 0 leaves the layout's height. */
    var imageHeight = 0

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item id's hashCode widened to Long. RecyclerView reads it only when stable ids
     * are turned on.
     */
    override fun getItemId(position: Int): Long = items[position].item.id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_camera_item, parent, false)
        return CameraListItemViewHolder(ViewCameraItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: CameraListItemViewHolder, position: Int) {
        holder.bind(items[position], imageHeight)
        // A new listener replaces the previous one on every bind, so a recycled cell never keeps
        // an old one.
        holder.itemView.setOnClickListener(DispatchingClickListener(3, this, holder))
    }
}
