/*
 * Speaks nearby traffic incidents to a driver as the location changes. onLocationChanged filters
 * incidents ahead of the vehicle and within the radius, sorts them into queue and restarts from
 * index 0; scheduleNext skips recently read entries and posts an AlertTask on the main handler.
 * AlertTask, SpeechListener and this class share queue, currentIndex, spokenTimes and isRunning,
 * all touched from the main looper's handler and the speech callbacks.
 */
package app.alerts

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import au.gov.pelvedex.velrenix.VelreNixApplication
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.android.volley.toolbox.IncidentDistanceComparator
import com.google.android.gms.maps.model.LatLng
import driving.DriverAlertState
import app.incident2.IncidentDistance
import app.alerts.loader.AppPreferences
import com.google.android.gms.location.LocationCallback

class DriverAlertManager(application: VelreNixApplication) {
    val queue = ArrayList<IncidentDistance>()
    /**
     * Maps incident id to when it was last read out and its update time at that moment.
     */
    val spokenTimes = LinkedHashMap<String, ReadIncidentData>()
    val handler = Handler(Looper.getMainLooper())
    val formatter = AppPreferences(application.resources, 3)
    val notifier = NotificationState(formatter, application)
    val alertPlayer = TextToSpeech(application, TtsInitListener(this))

    var state = DriverAlertState.STATE_OFF
    var allIncidents: List<Item> = emptyList()
    /**
     * Metres; a saved radius of 0 keeps this default.
     */
    var driverRadius = 1000
    var lastLocation: Location? = null
    var currentIndex = 0
    var isRunning = false
    var locationListener: LocationCallback? = null

    init {
        alertPlayer.setOnUtteranceProgressListener(SpeechListener(this))
        val stateApp = com.bumptech.glide.e.f.preferences.getString("PREF_DRIVERS_STATE", "") ?: ""
        // Only a non-empty saved state is parsed; an unknown enum name is logged and the default
        // STATE_OFF stays.
        if (stateApp != "") {
            try {
                state = DriverAlertState.valueOf(com.bumptech.glide.e.f.preferences.getString("PREF_DRIVERS_STATE", "") ?: "")
            } catch (e: IllegalArgumentException) {
                com.bumptech.glide.e.b.logException("f", e)
            }
        }
        if (com.bumptech.glide.e.f.preferences.getInt("PREF_DRIVERS_RADIUS", 0) != 0) {
            driverRadius = com.bumptech.glide.e.f.preferences.getInt("PREF_DRIVERS_RADIUS", 0)
        }

    }

    fun isAlertActive() = state == DriverAlertState.STATE_DRIVER_ALERT_ON || state == DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON

    fun onLocationChanged(location: Location?) {
        if (!isAlertActive() || location == null) return

        val results = FloatArray(3)
        // Locations within 350 m of the last accepted one are ignored, which limits rebuilding the
        // queue.
        val moved = lastLocation == null || Location.distanceBetween(lastLocation!!.latitude, lastLocation!!.longitude, location.latitude, location.longitude, results).let { results[0] > 350 }

        if (!moved) return
        lastLocation = location

        val list = ArrayList<Item>()

        val results2 = FloatArray(3)
        val bearing = location.bearing
        val minB = bearing - 91f
        val maxB = bearing + 91f
        for (item in allIncidents) {
            // Closed items, cameras, rest areas, heavy-vehicle stations and items flagged
            // isSASource are never announced.
            if (!item.closed && !item.isCamera && !item.isRestArea && !item.isHeavyVehicleCheckingStation && !item.isSASource) {
                Location.distanceBetween(location.latitude, location.longitude, item.geometry.lat, item.geometry.lng, results2)
                // Initial bearing ranges over -180..180 while travel bearing is 0..360; example:
                // heading 350 gives 259..441, so an item at -10° becomes 350° and qualifies.
                val b = if (results2[2] < minB) results2[2] + 360f else results2[2]
                // Keeps items within driverRadius metres and within 91° either side of the
                // heading.
                if (b in minB..maxB && results2[0] < driverRadius) {
                    list.add(item)
                }
            }
        }


        val speakable = list.map { IncidentDistance(it, LatLng(location.latitude, location.longitude), false) }.sortedWith(IncidentDistanceComparator(7))
        queue.clear()
        queue.addAll(speakable)
        currentIndex = 0

        // Drops any pending AlertTask for the old queue; when speech is running, its onDone leads
        // to scheduleNext on this new queue.
        handler.removeCallbacksAndMessages(null)
        if (!isRunning) { scheduleNext(0L) }
    }

    fun scheduleNext(delay: Long) {
        while (currentIndex < queue.size) {
            val item = queue[currentIndex].item
            val state = spokenTimes[item.id]

            // An item is read when it was never spoken, spoken more than an hour ago, or updated
            // since; example: read 20 minutes ago with no update means it is skipped.
            if (state == null || System.currentTimeMillis() - state.lastReadOutTime > 3_600_000L || item.lastUpdatedTime > state.lastUpdatedTime) {
                System.currentTimeMillis()
                item.lastUpdatedTime
                break
            }
            currentIndex++
        }
        // An exhausted queue posts nothing, so the loop stops until the next location change.
        if (currentIndex >= queue.size) return

        handler.postDelayed(AlertTask(this, 0), delay)
    }
}
