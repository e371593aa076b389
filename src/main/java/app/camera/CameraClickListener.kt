/*
 * Routes a tap on a camera-list row to one of three handlers, picked by type, using four untyped
 * slots whose meaning changes with the branch. For type 0, holder is a CameraItemViewHolder,
 * callback is the list callback and item is the region view model. For type 1, holder is a
 * CameraResultViewHolder, callback carries the SearchResultItemViewModel and item carries the
 * SearchResultListener. Any other type reads holder as the map selection listener, callback as the
 * list item and item as the marker style. Each branch casts its slots back with as, so slots
 * filled in another branch's order throw ClassCastException on the first tap.
 */
package app.camera

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsService
import app.cameralisteners.CameraListItemCallback
import app.cameralisteners.SearchResultListener
import app.sytevel.CameraResultViewHolder
import app.incident2.IncidentDistance
import app.incident2.ListItem
import incidentselect.IncidentSelectListener as MapSelectionListener
import app.markers.MarkerStyle
import app.viewmodel.CameraListItem
import app.viewmodel.CameraRegionItemViewModel
import app.viewmodel.SearchResultItemViewModel
import com.bumptech.glide.e

/**
 * Click handler shared by several rows; [type] selects the behaviour:
 * 0 = camera region row, 1 = camera search result row, otherwise a map list item.
 */
class CameraClickListener(val holder: Any?,
                          val callback: Any?,
                          val searchTerm: String?,
                          val item: Any?,
                          val type: Int) : View.OnClickListener {

    /**
     * Always builds a type-0 listener, so only region rows can use this shorter form; every other
     * type has to go through the primary constructor with its slots in that branch's order.
     */
    constructor(holder: CameraItemViewHolder,
                callback: CameraListItemCallback?,
                item: CameraListItem,
                searchTerm: String?) : this(holder, callback, searchTerm, item, 0)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val itemView = (holder as CameraItemViewHolder).itemView
                // Blocks repeated taps for a short while
                itemView.isClickable = false
                // The re-enable runs 1500 ms later through the row view's own queue. Until then,
                // further taps on the row are not handled.
                itemView.postDelayed({
                    itemView.isClickable = true
                }, 1500L)
                val listCallback = callback as CameraListItemCallback?
                if (listCallback != null) {
                    val regionItem = item as CameraRegionItemViewModel
                    // A null searchTerm is sent on as an empty string, so the callback never
                    // receives null.
                    listCallback.onCameraListOpened(regionItem.cameraListType, regionItem.count, searchTerm ?: "")
                }
            }
            1 -> {
                val resultHolder = holder as CameraResultViewHolder
                val resultItem = callback as SearchResultItemViewModel
                val listener = item as SearchResultListener?
                val camera = resultItem.item
                // A tap on a recent result logs this extra action before select_camera, so it
                // produces two analytics calls where a normal result produces one.
                if (resultItem.isRecent) {
                    e.h.logAction("recent_camera_selected", "search_camera_modal")
                }
                e.h.logEvent(
                    Bundle().apply {
                        putString("screen_name", "search_camera_modal")
                        AnalyticsService.putCameraParams(resultHolder.itemView.resources, this, camera)
                        putString("search_term", searchTerm)
                    },
                    "select_camera"
                )
                // With no listener, the select_camera event is still logged but no camera opens.
                listener?.openCamera(camera, true, "search_camera_modal")
            }
            else -> {
                val listener = holder as MapSelectionListener?
                val listItem = callback as ListItem
                val style = item as MarkerStyle
                // The list item must be an IncidentDistance or this cast throws; the marker style
                // is passed on as given.
                listener?.onIncidentSelected((listItem as IncidentDistance).item, searchTerm ?: "", style)
            }
        }
    }
}
