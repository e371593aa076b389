package app.velrenix.map

import android.os.Bundle
import android.view.View
import au.gov.pelvedex.velrenix.map.LTMapFragment

/**
 * One listener class serves two buttons, chosen by mode: 0 is the location button, any other value
 * is the search bar, which opens the place search.
 */
class MapButtonClickListener(
    private val mapFragment: LTMapFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The event is logged before the camera moves, so the recorded location is the one
                // held at the time of the tap.
                val analyticsService = com.bumptech.glide.e.h
                val params = Bundle()
                params.putString("screen_name", "incidents_map")
                params.putString("location", com.bumptech.glide.e.e_2.currentLocation.toString())
                analyticsService.trackEvent(params, "location_button")
                mapFragment.mapHelper.showUserLocation(mapFragment, true)
                // Passing null to showSearchText is done right after the map is recentred on the
                // user.
                mapFragment.presenter.showSearchText(null)
            }
            else -> {
                val presenter = mapFragment.presenter
                // taps within 1.5 seconds of the last accepted one are ignored
                if (System.currentTimeMillis() - presenter.lastRefreshMillis >= 1500L) {
                    presenter.lastRefreshMillis = System.currentTimeMillis()
                    mapFragment.showSearchPlaces("incidents_map")
                }
            }
        }
    }
}
