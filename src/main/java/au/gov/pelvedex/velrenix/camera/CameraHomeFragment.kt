/*
 * Shows the camera home list and sends the user from it either into a camera list or into the
 * single-camera pager. onViewCreated builds a CameraHomeListener presenter that points back at
 * this fragment and registers it with TrafficDataManager, and setCameras replaces the adapter
 * items. Opening a camera records its id in the recent list in workPreferences, reports it through
 * analyticsService and starts CameraViewPagerActivity. Opening a list navigates with the
 * presenter's current camera ids. onDestroyView must unregister the presenter to mirror its
 * registration.
 */
package au.gov.pelvedex.velrenix.camera

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.CameraHomeAdapter
import app.camera.CameraHomeListener
import app.camera.CameraHomeToListDirections
import app.camera.LayoutWidthListener
import app.sytevel.CameraHomeCallbacks
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import app.cameralisteners.CameraListItemCallback
import app.cameralisteners.CameraSelectionListener
import app.cameralisteners.SearchResultListener
import app.navigation.navigate
import app.viewmodel.CameraListItem
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.FragmentCameraHomeBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import com.livetrafficnsw.R

class CameraHomeFragment : Fragment(R.layout.fragment_camera_home), CameraSelectionListener,
    SearchResultListener, CameraListItemCallback, CameraHomeCallbacks {
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentCameraHomeBinding::class.java, this)
    val binding by bindingDelegate

    lateinit var presenter: CameraHomeListener
    lateinit var adapter: CameraHomeAdapter

    override fun onDismissed() {
        overlayManager().hideLastOverlay()
    }

    override fun openCamera(camera: Item, hideOverlay: Boolean, screenName: String) {
        // When hideOverlay is true the last overlay is hidden first, the same call onDismissed
        // makes.
        if (hideOverlay) overlayManager().hideLastOverlay()

        val workCameraId = camera.id

        val workPreferences = e.f
        with(workPreferences.editor) {
            // Keep at most eight distinct camera ids, newest first
            val recentList = workPreferences.recentCameraSearches
            // Example: with [a, b, c] stored, opening b gives [b, a, b, c] here. distinct() keeps
            // first occurrences, giving [b, a, c], so a reopened camera moves to the front.
            recentList.add(0, workCameraId)

            val newSet = recentList.distinct()

            val newRecentList = ArrayList(newSet)
            // Only the single trailing, oldest id is dropped. A list already capped at eight grows
            // to at most nine after the add, so one removal brings it back to eight.
            if (newRecentList.size > 8) {
                newRecentList.removeAt(newRecentList.lastIndex)
            }

            // Clearing the old list leaves newRecentList untouched, since that is a separate
            // ArrayList built from the distinct result.
            recentList.clear()
            workPreferences.recentCameraSearches = newRecentList

            // The list is stored in its toString form, for example "[b, a, c]".
            putString("PREF_RECENT_CAMERA_SEARCH_LIST", newRecentList.toString())
            apply()
        }

        val analyticsService = e.h
        analyticsService.trackCameraSelected(
            resources,
            camera,
            screenName
        )

        val intent = Intent(context, CameraViewPagerActivity::class.java)
        // The pager gets a one-element id array and isCameraSaved true, so CameraViewPagerActivity
        // leaves its header text unset.
        intent.putExtra("cameraIds", listOf(camera.id).toTypedArray())
        intent.putExtra("selectedId", camera.id)
        intent.putExtra("cameraType", CameraListType.ALPHABETICAL.title)
        intent.putExtra("isCameraSaved", true)
        startActivity(intent)
    }

    override fun onCameraListOpened(cameraListType: CameraListType, count: Int, screenName: String) {
        val analyticsService = e.h
        val listType = resources.getString(cameraListType.title)
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("list_type", listType)
        analyticsService.logEvent(bundle, "view_camera_list")
        // The camera name is null here; only setCameras passes one, taken from the fragment
        // arguments.
        showCameraList(cameraListType, count, null)
    }

    fun showCameraList(cameraListType: CameraListType, count: Int, cameraName: String?  ) {
        // Every id the presenter currently holds is passed whatever the list type, together with
        // the caller's count.
        val cameraIds = presenter.cameraItems.map { it.id }.toTypedArray()
        val direction =
            CameraHomeToListDirections(cameraListType, count, cameraIds, cameraName)
        navigate(direction)
    }

    fun setCameras(cameras: List<CameraListItem>) {

        adapter.items = cameras
        adapter.notifyDataSetChanged()

        val arguments = arguments
        // A camera_name argument triggers one navigation to the alphabetical list. Removing the
        // key afterwards stops later setCameras calls from navigating again.
        if (arguments != null) {
            arguments.getString("camera_name")?.let {
                showCameraList(CameraListType.ALPHABETICAL, presenter.cameraItems.size, it)
            }
        }
        arguments?.remove("camera_name")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the presenter added in onViewCreated, so TrafficDataManager no longer holds
        // a presenter tied to this destroyed view.
        TrafficDataManager.removeListener(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the adapter each time the screen returns, in addition to the refresh in
        // setCameras.
        adapter.notifyDataSetChanged()
        e.h.trackScreen("cameras_home_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter starts with empty lists, so showCameraList maps to an empty id array until
        // data is set.
        presenter = CameraHomeListener().apply {
            cameraHomeFragment = this@CameraHomeFragment
            cameraItems = emptyList()
            displayItems = emptyList()
        }
        binding.homeRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CameraHomeAdapter(this, this, this)
        binding.homeRecyclerView.adapter = adapter
        binding.homeRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutWidthListener(0, binding, this))

        // Registration comes last, once presenter and adapter are both initialized; onDestroyView
        // removes it.
        TrafficDataManager.addListener(presenter)
    }
}
