/*
 * Shows one camera list, chosen by the navigation arguments, in a two-column grid, and opens the
 * pager on a tapped camera. onViewCreated builds a CameraListListener that points at this
 * fragment, sets its listType from navArgs and registers it with TrafficDataManager. onDestroyView
 * reverses each of these steps and also empties the handler queue.
 */
package au.gov.pelvedex.velrenix.camera

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.CameraListAdapter
import app.camera.CameraListArgs
import app.camera.CameraListListener
import app.camera.LayoutWidthListener
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import au.gov.pelvedex.velrenix.databinding.FragmentCameraBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import com.livetrafficnsw.R
import java.util.Locale

class CameraListFragment : Fragment(R.layout.fragment_camera) {
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentCameraBinding::class.java, this)
    val binding by bindingDelegate

    val handler = Handler(Looper.getMainLooper())
    val navArgs by navArgs<CameraListArgs>()
    val screenName = "view_cameras_list"

    lateinit var presenter: CameraListListener

    var adapter: CameraListAdapter? = null

    fun openCameraPager(item: Item) {
        val intent = Intent(context, CameraViewPagerActivity::class.java)
        // The pager gets every id in the presenter's sorted order, or an empty array when items is
        // null. isCameraSaved false makes the pager show its titled header with navArgs.count.
        intent.putExtra("cameraIds", presenter.sortItems(presenter.items ?: ArrayList()).map { it.item.id }
            .toTypedArray())
        intent.putExtra("cameraType", presenter.listType.title)
        intent.putExtra("selectedId", item.id)
        intent.putExtra("cameraCount", navArgs.count)
        intent.putExtra("isCameraSaved", false)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.fragment = null
        TrafficDataManager.removeListener(presenter)
        // The null token removes every callback and message posted to this handler, not just one
        // runnable.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.title =
            String.format(Locale.ENGLISH, "%s (%d)", resources.getString(navArgs.cameraListType.title), navArgs.count)

        // Nothing in this class assigns adapter, so it may still be null here, which is why the
        // call is guarded.
        adapter?.notifyDataSetChanged()
        e.h.trackScreen(screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = CameraListListener().apply {
            fragment = this@CameraListFragment
        }
        val listener = presenter
        // openCameraPager later reads this listType's title to label the pager.
        listener.listType = navArgs.cameraListType

        TrafficDataManager.addListener(presenter)

        binding.gridView.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutWidthListener(1, this, binding))
        }
    }
}
