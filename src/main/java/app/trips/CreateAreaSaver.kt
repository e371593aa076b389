/*
 * Saves the area chosen in the create-area view. It sets the PREF_SAVE_TRIPS_ALERT_CLOSED flag and
 * logs a create_new_area event carrying the centre text and radius. Only when a centre is set does
 * it store a new AreaViewModel in AreaHolder, holding the incidents inside the circle, and then
 * hide the overlay and switch the map's details tab.
 */
package app.trips

import android.os.Bundle
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import app.ui.areas.AreaHolder
import com.bumptech.glide.e
import com.google.android.gms.maps.model.LatLng

internal class CreateAreaSaver(val view: CreateAreasView) {

  var areaSaved = false
  var timestamp = 0L

  var centre: LatLng? = null
  var centreLocation = ""
  var radius = 1

  suspend fun saveArea() {
    // hide alert
    val prefs = e.f.editor
    prefs.putBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", true)
    prefs.apply()

    val bundle = Bundle()
    bundle.putString("centre_location", centreLocation)
    bundle.putInt("radius", radius)
    bundle.putString("screen_name", "create_area_modal")
    e.h.logEvent(bundle, "create_new_area")

    // The flag and the event are written even when no centre is set; this early return skips only
    // the area building and the tab change.
    val nonNullCentre = centre ?: return

    // The radius field counts thousands of metres, so a radius of 5 becomes 5000 before the
    // incident search.
    val meters = radius * 1000

    // Save marker area
    val incidents = AreaHolder.fetchItems(meters, nonNullCentre, TrafficDataManager.allIncidentList)
    // The area gets id 0 and the metre radius, and its incidents are whatever fetchItems returns
    // for that circle from the full incident list.
    AreaHolder.emptyArea = AreaViewModel(
        0L,
        centreLatLng = nonNullCentre,
        radius = meters,
        displayText = centreLocation,
        incidentList = incidents
    )

    view.context.overlayManager().hideLastOverlay()
    (view.listener as LTMapFragment?)?.showDetailsTab(1, true)
  }
}
