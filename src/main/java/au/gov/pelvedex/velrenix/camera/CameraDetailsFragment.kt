/*
 * Hosts a CameraDetailsView for the camera whose id arrives in the camera_id argument, and ties a
 * CameraDetailsUpdater to the fragment's view lifecycle. The updater is registered with
 * TrafficDataManager when the view is created. When the view is destroyed, the updater is
 * unregistered, its pending handler callback is removed and its fragment reference is cleared.
 * onResume redraws the inner view each time the screen returns and reports the camera_detail
 * screen.
 */
package au.gov.pelvedex.velrenix.camera

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.camera.CameraDetailsUpdater
import au.gov.pelvedex.velrenix.databinding.FragmentCameraDetailsBinding
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import com.bumptech.glide.e
import com.livetrafficnsw.R

class CameraDetailsFragment : Fragment(R.layout.fragment_camera_details) {
    companion object

    val binding by FragmentViewBindingDelegate(FragmentCameraDetailsBinding::class.java, this)
    private lateinit var presenter: CameraDetailsUpdater
    var cameraView: CameraDetailsView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the posted runnable first stops it from firing after the view is gone.
        presenter.handler.removeCallbacks(presenter.runnable)
        presenter.fragment = null
        TrafficDataManager.removeListener(presenter)
    }

    override fun onResume() {
        super.onResume()
        // cameraView is null until onViewCreated runs, so the safe call skips the redraw before
        // then.
        cameraView?.let { cameraDetailsView ->
            cameraDetailsView.presenter?.also {
                cameraDetailsView.binding.lastUpdatedTextView.text =
                    it.getLastUpdatedText(cameraDetailsView.resources)
                cameraDetailsView.refresh()
                cameraDetailsView.updateSaveButton()
            }
        }

        e.h.trackScreen("camera_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraView = CameraDetailsView(requireContext())
        // The details view is built in code and added to the layout's frame rather than declared
        // in XML.
        binding.frameLayout.addView(cameraView)
        arguments?.getString("camera_id")?.let { cameraId ->
            presenter = CameraDetailsUpdater(this, cameraId).also {
                it.fragment = this
                TrafficDataManager.addListener(it)
            }
        }
    }
}
