/*
 * Keeps one camera's screen current. On each traffic data update it finds the camera with the
 * given id, shows it in the activity if one is set, stores it in selectedItem, and posts the
 * stored runnable on the main thread.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import au.gov.pelvedex.velrenix.camera.CameraImageActivity
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager

/**
 * Handles a data update and refreshes the image of a single camera
 */
class CameraImageUpdater(var activity: CameraImageActivity?, private val cameraId: String) :
    TrafficDataManager.TrafficDataListener {
    var selectedItem: Item? = null
    val handler = Handler(Looper.getMainLooper())
    var runnable = androidx.constraintlayout.helper.widget.a_2(this, 8)

    override fun dataUpdated(newItemList: List<Item>) {
        // Updates with no camera of this id are ignored.
        val item = newItemList.find { it.isCamera && it.id == cameraId } ?: return
        
        activity?.showCamera(item)
        selectedItem = item

        // Removing before posting keeps at most one pending post of the runnable.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    override fun dataUpdateFailed() {}

    override fun updateParticipatingLGAs(participatingLGAs: LGAFeed) {}
}
