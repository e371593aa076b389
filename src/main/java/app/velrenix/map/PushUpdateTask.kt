/*
 * Carries out one deferred action from a push notification after data has updated, chosen by the
 * action code given at construction. Code 0 finds an area by notification id and opens detail tab
 * 1. Code 1 moves the camera to the matching incident and selects its marker. Code 2 stores the
 * incident as selected and redraws the markers so that a render observer can select it, and any
 * other code loads a matching route and opens tab 0. Each branch shows an error dialog when its
 * target is no longer in the data, and clears the pending id it used.
 */
package app.velrenix.map

import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import camera.CameraUpdates
import com.bumptech.glide.c
import com.bumptech.glide.e
import com.livetrafficnsw.R
import app.markers.MarkerStyle
import trips.RouteCache

internal class PushUpdateTask(private val owner: MapController, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val tripsService = e.j
                val incidentList = tripsService.areas
                // The area is matched on notificationId against pendingIncidentId, and that id is
                // cleared afterwards whether or not it matched.
                val area = incidentList.find { it.notificationId == owner.pendingIncidentId }
                if (area != null) {
                    e.b.logPushNotification("dataUpdated area found ${owner.pendingIncidentId}")
                    // The found area is stored in AreaHolder before tab 1 is shown.
                    AreaHolder.area = area
                    owner.mapFragment?.showDetailsTab(1, true)
                } else {
                    e.b.logPushNotification("dataUpdated area not found ${owner.pendingIncidentId}")
                    owner.mapFragment?.showErrorDialog(R.string.area_no_longer_exists)
                }
                owner.pendingIncidentId = ""
            }
            1 -> {
                // Nothing happens, and nothing is cleared, while pendingAreaId is empty.
                if (owner.pendingAreaId.isNotEmpty()) {
                    // pendingAreaId is matched against incident ids, and the incident found is
                    // then located among the fragment's cluster items by equality.
                    val targetItem = TrafficDataManager.allIncidentList.find { item -> item.id == owner.pendingAreaId }
                    if (targetItem != null) {
                        owner.mapFragment?.also { fragment ->
                            val clusterItem = fragment.clusterItems.find { it?.item == targetItem }
                            if (clusterItem != null) {
                                val incident = clusterItem.item
                                // The camera jumps without animation to zoom 15 on the item before
                                // the detail is shown.
                                fragment.map.moveCamera(CameraUpdates.newLatLngZoom(clusterItem.position, 15f))
                                fragment.showIncidentDetail(incident, MarkerStyle.NONE)
                                // A marker is returned only once the renderer has drawn this item.
                                // When there is one, it is tagged with the incident before it is
                                // passed to the presenter as the selection.
                                fragment.clusterRenderer?.getMarker(clusterItem)?.also { marker ->
                                    marker.tag = incident
                                    fragment.presenter.onSelectionChanged(MarkerStyle.NONE, "", marker)
                                }
                            }
                        } ?: run {
                            owner.mapFragment?.showErrorDialog(R.string.incident_no_longer_exists)
                        }
                        // Cleared once the incident is found, even when no cluster item matched
                        // it.
                        owner.pendingAreaId = ""
                    } else {
                        owner.mapFragment?.showErrorDialog(R.string.incident_no_longer_exists)
                        owner.pendingAreaId = ""
                    }
                }
            }
            2 -> {
                val pushNotif = "dataUpdated 1 " + owner.pendingIncidentId
                e.b.logPushNotification(pushNotif)
                 if (owner.pendingIncidentId.isNotEmpty()) {
                    val pushNotif = "dataUpdated 2 " + owner.pendingIncidentId
                    e.b.logPushNotification(pushNotif)

                    // The incident becomes selectedItem before the redraw, and the observer is
                    // registered before updateItems runs.
                    val incident = TrafficDataManager.allIncidentList.find { it.id == owner.pendingIncidentId }
                    if (incident != null) {
                                owner.selectedItem = incident
                                val pushNotif = "dataUpdated incident found " + owner.pendingIncidentId
                                e.b.logPushNotification(pushNotif)
                                owner.mapFragment?.also { fragment ->
                                    val callback = RenderedItemSelectObserver(incident, fragment)
                                    fragment.pendingCallback = callback
                                    fragment.clusterRenderer?.also {
                                        it.renderedItems.observe(fragment, callback)
                                    }
                                    // The markers are redrawn for the selected item, which the
                                    // observer waits for; the drawn set is forgotten first, as an
                                    // unchanged set is not drawn again.
                                    fragment.clusterItems.clear()
                                    owner.updateItems(owner.items, false)

                                }


                    } else {
                        val pushNotif = "dataUpdated incident not found " + owner.pendingIncidentId
                        e.b.logPushNotification(pushNotif)

                        owner.mapFragment?.showErrorDialog(R.string.incident_no_longer_exists)
                    }
                    // Cleared whether or not the incident was found.
                    owner.pendingIncidentId = ""
                }
            }
            else -> {
                val tripsService = e.j
                val routes = tripsService.routes
                // Routes are matched on notificationId against the same pendingIncidentId that
                // code 0 uses for areas.
                val route = routes.find { it.notificationId == owner.pendingIncidentId }
                if (route != null) {
                    e.b.logPushNotification("dataUpdated route found ${owner.pendingIncidentId}")

                    // The route is converted and handed to RouteCache before tab 0 is shown.
                    val routeData = c.l(route)
                    RouteCache.setRoutes(routeData)
                    owner.mapFragment?.showDetailsTab(0, true)
                } else {
                    e.b.logPushNotification("dataUpdated route not found ${owner.pendingIncidentId}")
                    owner.mapFragment?.showErrorDialog(R.string.trip_no_longer_exists)
                }
                owner.pendingIncidentId = ""
            }
        }
    }
}
