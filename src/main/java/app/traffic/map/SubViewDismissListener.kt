/*
 * Acts as the onDismiss action given to OverlayRequest, with kind choosing which sub-view of the
 * owning SubViewHelper has just closed. Kinds 0 to 3 clear that helper's matching view field,
 * restore the related map controls and return Unit. Any other kind returns the create-trips view's
 * canClose flag instead, or false when no such view is set.
 */
package app.traffic.map

import app.util3.ViewUtils
import com.livetrafficnsw.R

class SubViewDismissListener(val owner: SubViewHelper, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val helper = owner
        when (kind) {
            0 -> run l@ {
                // Settings are saved before the reference is dropped, because after that the view
                // can no longer be reached from the helper.
                helper.driverAlertView?.saveSettings()
                helper.driverAlertView = null
                val mapFragment = helper.mapFragment
                val binding = mapFragment.binding!!
                val fab = binding.driverAlertsButton
                mapFragment.presenter
                val alertService = com.bumptech.glide.e.driverAlertService
                // The icon and the content description both follow isAlertActive, so the button
                // shows the alert state as it stands at this dismissal.
                val imageRes = if (alertService.isAlertActive()) {
                    R.drawable.ic_driver_alerts_on
                } else {
                    R.drawable.ic_driver_alerts_off
                }
                fab.setImageResource(imageRes)
                val currentAlertService = com.bumptech.glide.e.driverAlertService
                fab.contentDescription = if (currentAlertService.isAlertActive()) {
                    "Driver alerts enabled"
                } else {
                    "Driver alerts disabled"
                }
                return@l
            }

            1 -> run l@ {
                helper.savedTripsView = null
                return@l
            }

            2 -> run l@ {
                // A NullPointerException here, such as from a null binding, is logged instead of
                // thrown, so the dismissal still completes.
                try {
                    helper.incidentListView = null
                    val mapFragment = helper.mapFragment
                    val binding = mapFragment.binding!!
                    ViewUtils.showForAccessibility(binding.incidentListButton, R.string.incident_list_content_description)
                    val locationManager = com.bumptech.glide.e.locationManager
                    mapFragment.setSearchText(locationManager.placeName as String?)
                } catch (e: NullPointerException) {
                    val logService = com.bumptech.glide.e.logService
                    logService.logError("g", e)
                }
                return@l
            }

            3 -> run l@ {
                helper.createTripsView = null
                val mapFragment = helper.mapFragment
                val binding = mapFragment.binding!!
                ViewUtils.showForAccessibility(binding.tripsButton, R.string.trips_content_description)
                return@l
            }

            else -> return helper.createTripsView?.canClose ?: false
        }
        return Unit
    }
}
