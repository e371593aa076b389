/*
 * Fills one camera home row from its view model and attaches click listeners. bind branches on the
 * view model's class, then uses as? on the binding, so a view model paired with the wrong layout
 * leaves the row unbound instead of crashing. Region rows tap through CameraClickListener, the
 * search box and tooltip close button through CameraHomeActionListener, and saved-camera images
 * through IndexClickListener. Saved-camera rows show up to two cameras side by side, and because
 * holders are recycled, the second slot is cleared before it is filled.
 */
package app.camera

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cameralisteners.CameraListItemCallback
import au.gov.pelvedex.velrenix.camera.CameraHomeFragment
import au.gov.pelvedex.velrenix.databinding.ViewHomeSavedCameraItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeHeaderBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeSearchBoxBinding
import au.gov.pelvedex.velrenix.databinding.ViewTooltipBinding
import app.util2.TooltipType
import app.viewmodel.CameraHeaderItem
import app.viewmodel.CameraListItem
import app.viewmodel.CameraRegionItemViewModel
import app.viewmodel.SyteVelBoxItem
import app.viewmodel.CameraSectionHeaderItem
import app.viewmodel.SavedCameraTooltipItem
import app.viewmodel.SavedCameraViewModel
import app.viewmodel.SearchResultItemViewModel
import com.google.android.gms.internal.measurement.a4_2

class CameraItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * imageHeight comes from the adapter's itemHeight and screenName from its listTag; callback is
     * the adapter's third fragment.
     */
    fun bind(vm: CameraListItem, primaryFragment: CameraHomeFragment?, secondaryFragment: CameraHomeFragment?, callback: CameraListItemCallback?, imageHeight: Int, screenName: String) {
        when (vm) {
            is CameraRegionItemViewModel -> (binding as? ViewItemCameraHomeBinding)?.let {
                // For example, a title resource reading "Motorways" with a count of 12 shows
                // "Motorways (12)".
                it.titleTextView.text = "%s (%d)".format(itemView.resources.getString(vm.cameraListType.title), vm.count)
                it.root.setOnClickListener(CameraClickListener(this, callback, vm, screenName))
            }
            is SyteVelBoxItem -> (binding as? ViewItemCameraHomeSearchBoxBinding)?.let {
                // INITIAL_VALUE is 0, which takes CameraHomeActionListener's branch that opens the
                // search overlay.
                it.searchEditText.setOnClickListener(CameraHomeActionListener(primaryFragment, INITIAL_VALUE))
            }
            is CameraHeaderItem -> (binding as? ViewItemCameraHomeHeaderBinding)?.let {
                it.headerTextView.setText(vm.title)
            }
            is CameraSectionHeaderItem -> (binding as? ViewItemCameraHomeHeaderBinding)?.let {
                // Section headers use the same header layout and differ only in the view model
                // class.
                it.headerTextView.setText(vm.title)
            }
            is SavedCameraTooltipItem -> (binding as? ViewTooltipBinding)?.let {
                a4_2.k(it, TooltipType.SavedCamera)
                // INITIAL_VALUE + 1 is 1, which falls into CameraHomeActionListener's else branch
                // and dismisses the tooltip.
                it.closeTooltipImageView.setOnClickListener(CameraHomeActionListener(primaryFragment, INITIAL_VALUE + 1))
            }
            is SavedCameraViewModel -> (binding as? ViewHomeSavedCameraItemBinding)?.also { b ->
                val camera = vm.camera1
                val camera2 = camera.item
                val desc = CameraImageUtils.getCameraSubtitle(camera2)
                b.descriptionTextView1.text = CameraImageUtils.getCameraName(camera2)
                b.suburbTextView1.also { v ->
                    v.text = desc
                    // An empty subtitle hides the suburb line.
                    v.isVisible = desc.isNotEmpty()
                }
                b.imageView1.also { v ->
                    v.layoutParams.height = imageHeight
                    CameraImageUtils.loadCameraImage(v, camera2.id, camera2.url)
                    // The last argument is 0 for the first camera of the pair; the second image
                    // passes 1.
                    v.setOnClickListener(IndexClickListener(secondaryFragment, vm, screenName, 0))
                }
                b.distanceTextView1.also { v ->
                    v.visibility = camera.visibility
                    v.text = camera.formatDistance()
                }

                // The second slot is reset on every bind because holders are reused; without this,
                // a row with one camera would still show the previous row's second camera.
                b.descriptionTextView2.text = ""
                b.suburbTextView2.text = ""
                b.distanceTextView2.also { v ->
                    v.text = ""
                    v.isVisible = false
                }
                // INVISIBLE rather than GONE keeps the slot's layout space when there is no second
                // camera.
                b.imageView2.visibility = View.INVISIBLE
                // The second slot is filled only when camera2 is present.
                vm.camera2?.also { c ->
                    val camera2b = c.item
                    val desc2 = CameraImageUtils.getCameraSubtitle(camera2b)
                    b.descriptionTextView2.text = CameraImageUtils.getCameraName(camera2b)
                    b.suburbTextView2.also { v ->
                        v.text = desc2
                        v.isVisible = desc2.isNotEmpty()
                    }
                    b.imageView2.also { v ->
                        v.visibility = View.VISIBLE
                        v.layoutParams.height = imageHeight
                        CameraImageUtils.loadCameraImage(v, camera2b.id, camera2b.url)
                        v.setOnClickListener(IndexClickListener(secondaryFragment, vm, screenName, 1))
                    }

                    b.distanceTextView2.also { v ->
                        v.visibility = c.visibility
                        v.text = c.formatDistance()
                    }
                }
            }
            is SearchResultItemViewModel -> {
            }
        }
    }

    companion object {
        /**
         * Base value for CameraHomeActionListener's type; the tooltip close button adds 1.
         */
        const val INITIAL_VALUE = 0
    }
}
