/*
 * Feeds the camera list screen from traffic data updates. Each update keeps the cameras in the
 * chosen region, or all cameras when the region is empty. It narrows them by the navigation
 * argument cameraId when some title matches, then sorts them by one of two comparators depending
 * on whether the type is NEAR_ME. The result goes to the fragment's adapter, which is created and
 * attached on first use. listType must be set before the first update. When fragment is null,
 * items is still updated but nothing reaches the screen.
 */
package app.camera

import app.incident2.IncidentDistance
import au.gov.pelvedex.velrenix.camera.CameraListFragment
import au.gov.pelvedex.velrenix.camera.CameraListType
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import kotlin.jvm.internal.Ref

class CameraListListener : TrafficDataManager.TrafficDataListener {
    var items: ArrayList<Item>? = null
    var fragment: CameraListFragment? = null
    lateinit var listType: CameraListType
    /**
     * Set to true after the first update, whether or not a fragment was present then, so the ready
     * task is posted at most once per listener.
     */
    private var loadedInitially = false

    /**
     * Each item is wrapped with the last location whenever one exists, even if location is
     * reported unavailable. NEAR_ME sorts with comparator argument 4 and every other type with 5.
     */
    fun sortItems(items: ArrayList<Item>): List<IncidentDistance> {
        val locationManager = e.e_2
        val currentLocation = locationManager.lastLocation
        val sortableItems = items.map {
            if (currentLocation != null) {
                IncidentDistance(it, currentLocation)
            } else {
                IncidentDistance(it)
            }
        }

        return if (listType == CameraListType.NEAR_ME) {
            sortableItems.sortedWith(com.android.volley.toolbox.IncidentDistanceComparator(4))
        } else {
            sortableItems.sortedWith(com.android.volley.toolbox.IncidentDistanceComparator(5))
        }
    }

    override fun dataUpdated(newItemList: List<Item>) {
        val filteredItems = newItemList.filter { item -> item.isCamera && (listType.region == "" || item.properties.region == listType.region) }
        // A camera name or whole title from a link keeps the cameras whose title holds it; with none, all stay.
        val name = fragment?.navArgs?.cameraId
        // For example, with the name "bridge" and the titles "Harbour Bridge" and "M5", only
        // "Harbour Bridge" stays.
        val namedItems = filteredItems.filter { name != null && it.title.contains(name, ignoreCase = true) }

        items = ArrayList(namedItems.ifEmpty { filteredItems })
        val fragment = fragment

        if (fragment != null) {
            val sortedItems = sortItems(items!!)

            // Create the adapter if necessary
            if (fragment.adapter == null) {
                val adapter = CameraListAdapter()
                adapter.setHasStableIds(true)
                adapter.items = sortedItems
                fragment.adapter = adapter
                adapter.fragment = fragment
            }

            val recyclerView = fragment.binding.gridView

            // Attach the adapter if the recycler view has none yet, otherwise refresh it
            if (recyclerView.adapter == null) {
                recyclerView.adapter = fragment.adapter
            } else {
                // A refresh replaces the whole sorted list and redraws every row.
                fragment.adapter?.apply {
                    items = sortedItems
                    notifyDataSetChanged()
                }
            }
        }

        val currentFragment = this.fragment
        if (currentFragment != null) {
            val setupAction = androidx.navigation.a_2(currentFragment, 12)
            // Guarded by a process-wide flag, so it runs only once
            if (!e.p) {
                setupAction.invoke()
                e.p = true
            }
        }

        if (!loadedInitially) {
            val listFragment = this.fragment
            if (listFragment != null) {
                // The posted runnable is given a reference to itself
                val runnableRef = Ref.ObjectRef<Runnable>()
                val listReadyTask = androidx.constraintlayout.motion.widget.a_2(12, listFragment, runnableRef)
                runnableRef.element = listReadyTask
                // The task is posted to the fragment's handler, so it runs after this update
                // returns.
                listFragment.handler.post(listReadyTask)
            }

            loadedInitially = true
        }
    }

    override fun dataUpdateFailed() {}
    override fun updateParticipatingLGAs(participatingLGAs: LGAFeed) {}
}
