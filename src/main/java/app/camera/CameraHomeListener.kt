/*
 * Listens for traffic data updates and rebuilds the rows of the camera home screen. Each update
 * keeps only camera items. It then builds, in order, a spacer, the saved-camera rows paired two
 * per row, an optional save-camera alert, the all-cameras entries and a headed block of six region
 * entries with counts. The finished list is stored in displayItems and passed to the fragment's
 * setCameras. cameraHomeFragment is lateinit and read at once, so it must be assigned before the
 * first update.
 */
package app.camera

import android.view.View
import app.incident2.IncidentDistance
import app.viewmodel.CameraListItem
import app.viewmodel.CameraRegionItemViewModel
import app.viewmodel.HeaderItem
import app.viewmodel.SavedCameraViewModel
import app.viewmodel.SaveCameraAlertItem
import app.viewmodel.SpacerItem
import au.gov.pelvedex.velrenix.camera.CameraHomeFragment
import au.gov.pelvedex.velrenix.camera.CameraListType
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import com.google.android.gms.internal.measurement.RegionCameraCount
import com.livetrafficnsw.R

class CameraHomeListener : TrafficDataManager.TrafficDataListener {
    lateinit var cameraHomeFragment: CameraHomeFragment

    lateinit var displayItems: List<CameraListItem>

    lateinit var cameraItems: List<Item>

    override fun dataUpdated(newItemList: List<Item>) {
        val binding = cameraHomeFragment.binding

        // cameraItems is refreshed before the empty check, so an empty update still leaves it
        // empty.
        cameraItems = newItemList.filter { it.isCamera }

        // An empty update hides the list and returns before setCameras, so displayItems and the
        // fragment's rows stay as they were.
        if (newItemList.isEmpty()) {
            binding.homeRecyclerView.visibility = View.GONE
            return
        } else {
            binding.homeRecyclerView.visibility = View.VISIBLE
        }

        val displayArray = arrayListOf<CameraListItem>()

        displayArray.add(SpacerItem(6))

        // Saved cameras, two per row
        val preferences = e.f
        val savedIds = preferences.onboardingPages.savedCameraIds.toList()

        if (!savedIds.isNullOrEmpty()) {
            displayArray.add(HeaderItem(R.string.header_save_cameras))

            // Walks the saved ids two at a time. Ids [a, b, c] give the pairs (a, b) and (c,
            // null). A pair whose first id matches no camera is dropped, even if its second id
            // matches.
            for (i in savedIds.indices step 2) {
                val item = findItemById(savedIds[i], cameraItems)
                // Get next one too if it exists
                val item2 = findItemById(savedIds.getOrNull(i + 1), cameraItems)
                if (item != null) {
                    displayArray.add(SavedCameraViewModel(item, item2))
                }
            }
        }

        // The alert row shows until PREF_SAVE_CAMERA_ALERT_CLOSED is stored as true; an absent key
        // counts as false.
        val showSaveCameraAlert = !preferences.sharedPreferences.getBoolean("PREF_SAVE_CAMERA_ALERT_CLOSED", false)

        if (showSaveCameraAlert) {
            displayArray.add(SaveCameraAlertItem())
        }

        displayArray.add(HeaderItem(R.string.header_all_cameras))

        // The near-me entry is added only when isLocationAvailable() is true. Both it and the
        // alphabetical entry carry the total camera count.
        if (e.e_2.isLocationAvailable()) {
            displayArray.add(CameraRegionItemViewModel(CameraListType.NEAR_ME, cameraItems.size))
        }

        displayArray.add(CameraRegionItemViewModel(CameraListType.ALPHABETICAL, cameraItems.size))


        val items: List<Item> = cameraItems

        val regionsAndCounts = arrayListOf<CameraListItem>()

        // The region block always has these six rows in this order, whatever the data. Each count
        // comes from RegionCameraCount.count for that type's region, over camera items only.
        regionsAndCounts.add(HeaderItem(R.string.header_regions))

        // Count items in each region
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.SYDNEY_INNER, RegionCameraCount.count(CameraListType.SYDNEY_INNER.region, items)))
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.SYDNEY_NORTH, RegionCameraCount.count(CameraListType.SYDNEY_NORTH.region, items)))
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.SYDNEY_WEST, RegionCameraCount.count(CameraListType.SYDNEY_WEST.region, items)))
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.SYDNEY_SOUTH, RegionCameraCount.count(CameraListType.SYDNEY_SOUTH.region, items)))
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.REGIONAL_NORTH, RegionCameraCount.count(CameraListType.REGIONAL_NORTH.region, items)))
        regionsAndCounts.add(CameraRegionItemViewModel(CameraListType.REGIONAL_SOUTH, RegionCameraCount.count(CameraListType.REGIONAL_SOUTH.region, items)))

        displayArray.addAll(regionsAndCounts)

        displayItems = displayArray
        cameraHomeFragment.setCameras(displayItems)
    }

    override fun dataUpdateFailed() {}
    override fun updateParticipatingLGAs(participatingLGAs: LGAFeed) {}

    companion object {
        /**
         * Finds the first item with this id and wraps it in IncidentDistance. The last location is
         * included only when location is available and a location exists. A null id or no match
         * returns null.
         */
        fun findItemById(id: String?, items: List<Item>): IncidentDistance? {
            val item = items.firstOrNull { it.id == id } ?: return null
            val locationManager = e.e_2
            val currentLocation = locationManager.lastLocation

            return if (locationManager.isLocationAvailable() && currentLocation != null) {
                IncidentDistance(item, currentLocation)
            } else {
                IncidentDistance(item)
            }
        }
    }
}
