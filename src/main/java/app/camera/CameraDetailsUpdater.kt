/*
 * Keeps one camera details page in step with traffic-data updates. Each update finds this page's
 * camera and gives it to the view's presenter. It then refreshes the view, builds the mini map
 * once, and restarts a 30-second main-thread timer for the last-updated label. Every step returns
 * early when the fragment or its view is gone, so a detached page simply stops updating.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import au.gov.pelvedex.velrenix.camera.CameraDetailsFragment
import au.gov.pelvedex.velrenix.camera.CameraDetailsView
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.google.android.gms.maps.MapView

/**
 * The presenter of one pager page: gives the page's CameraDetailsView its camera from each feed
 * update, and keeps its "last updated" text current while the page lives.
 */
class CameraDetailsUpdater(var fragment: CameraDetailsFragment?, private val cameraId: String) :
    TrafficDataManager.TrafficDataListener {
    /**
     * Bound to the main looper, so the timer and the view edits run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Rewrites the relative "last updated" time every 30 seconds. */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            val view = fragment?.cameraView ?: return
            view.binding.lastUpdatedTextView.text = view.presenter.getLastUpdatedText(view.resources)
            handler.postDelayed(this, 30_000L)
        }
    }

    init {
        fragment?.cameraView?.let { view ->
            view.presenter = SaveCameraHelper(view, "camera_detail")
            view.binding.saveButton.setOnClickListener(CameraDetailsClickListener(view, 0))
        }
    }

    override fun dataUpdated(newItemList: List<Item>) {
        // Only a camera item with this page's id counts. Updates that lack it leave the page
        // unchanged.
        val item = newItemList.find { it.isCamera && it.id == cameraId } ?: return
        val view = fragment?.cameraView ?: return
        view.presenter.camera = item
        view.refresh()
        showMap(view)

        // Removing before posting keeps a single timer chain, however many updates arrive.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /** The mini map is made once, when the camera is first known. */
    private fun showMap(view: CameraDetailsView) {
        // An existing map view is kept, so later updates add no second map.
        if (view.mapView != null) return
        val mapView = MapView(view.context)
        view.mapView = mapView
        view.binding.mapLayout.addView(mapView)
        mapView.getMapAsync { map -> CameraDetailsView.onMapReady(view, map) }
    }

    override fun dataUpdateFailed() {}

    override fun updateParticipatingLGAs(participatingLGAs: LGAFeed) {}
}
