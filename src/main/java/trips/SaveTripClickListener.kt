/*
 * Saves the title typed in the save dialog as a trip or as an area, depending on the action code.
 * Action 0 logs a save_trip event and updates the route at RouteCache.selectedRouteIndex. Any
 * other action logs save_area and writes the result of insertArea back into AreaHolder.emptyArea.
 * Both paths set PREF_SAVE_TRIPS_ALERT_CLOSED and catch SQLException by logging it. Both then
 * refresh the detail view and hide the keyboard.
 */
package trips

import android.content.SharedPreferences
import android.database.SQLException
import android.os.Bundle
import android.view.View

import au.gov.pelvedex.velrenix.databinding.ViewSaveTripBinding
import au.gov.pelvedex.velrenix.trips.SaveTripView
import au.gov.pelvedex.velrenix.trips.TripsDetailView

import app.ui.areas.AreaHolder

class SaveTripClickListener(
    private val binding: ViewSaveTripBinding,
    private val tripsDetailView: TripsDetailView,
    private val action: Int,
    private val saveTripView: SaveTripView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps on the save button are ignored for 1500 ms after each click.
        binding.saveTripBtn.run {
            isClickable = false
            postDelayed({
                isClickable = true
            }, 1500)
        }
        val title = binding.saveTripEditText.text.toString()
        if (action == 0) {
            // getOrNull gives null for an index out of range, such as -1 or any index into an
            // empty list. In that case nothing is logged or saved, but the preference is still
            // set.
            val item = RouteCache.routes.getOrNull(RouteCache.selectedRouteIndex)
            try {
                if (item != null) {
                    com.bumptech.glide.e.analyticsService.run {
                        val bundle = Bundle()
                        // Logged 1-based: selected index 0 is sent as trip_index 1.
                        bundle.putInt("trip_index", RouteCache.selectedRouteIndex + 1)
                        bundle.putString("screen_name", "save_trip_modal")
                        logEvent(bundle, "save_trip")
                    }
                    com.bumptech.glide.e.tripsService.updateRouteData(item, title)
                }
                com.bumptech.glide.e.preferenceService.run {
                    val editor = show as SharedPreferences.Editor
                    editor.putBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", true)
                    editor.apply()
                }
            } catch (e: SQLException) {
                com.bumptech.glide.e.logService.logError("d", e)
            }
        } else {
            try {
                com.bumptech.glide.e.analyticsService.run {
                    val bundle = Bundle()
                    bundle.putString("screen_name", "save_area_modal")
                    logEvent(bundle, "save_area")
                }
                AreaHolder.emptyArea = com.bumptech.glide.e.tripsService.insertArea(AreaHolder.emptyArea, title)
                com.bumptech.glide.e.preferenceService.run {
                    val editor = show as SharedPreferences.Editor
                    editor.putBoolean("PREF_SAVE_TRIPS_ALERT_CLOSED", true)
                    editor.apply()
                }
            } catch (e: SQLException) {
                com.bumptech.glide.e.logService.logError("c", e)
            }
        }
        tripsDetailView.refreshItems()
        saveTripView.hideKeyboard()
    }
}
