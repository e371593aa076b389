/*
 * Wraps one camera for a detail or share view: it supplies share text, a last-updated label, and
 * saving or unsaving. Assign camera first, because it starts as Item.EMPTY. toggleSaved flips
 * membership in the stored saved-ID collection, writes that collection back to preferences, logs a
 * save_camera or unsave_camera event with the new count, and finally asks the callback to refresh.
 */
package app.camera

import android.content.res.Resources
import android.os.Bundle
import app.analytics.AnalyticsService
import app.util2.DateFormats
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import com.livetrafficnsw.R

class SaveCameraHelper(var callback: CameraSaveListener?, var screenName: String?) {

    var camera: Item = Item.EMPTY

    /** What sharing the camera sends: its name, and its image address. */
    val subject: String get() = CameraImageUtils.getCameraName(camera).trim()
    val detail: String get() = camera.url

    fun getLastUpdatedText(resources: Resources): String {
        // Looks up the time by camera id; a camera with no cached time gets the no_last_update
        // text.
        val time = CameraImageUtils.cacheTimestamps[camera.id]
        return if (time != null) {
            resources.getString(R.string.last_updated).format(DateFormats.getRelativeTime(time))
        } else {
            resources.getString(R.string.no_last_update)
        }
    }

    fun isSaved(): Boolean = e.f.onboardingPages.savedCameraIds.contains(camera.id)

    fun toggleSaved(resources: Resources) {
        // Read once before anything changes, so exactly one branch runs even though the set is
        // changed inside it.
        val isSaved = isSaved()
        if (isSaved) {
            val onboardingPages = e.f.onboardingPages
            onboardingPages.savedCameraIds.remove(camera.id)
            // The ID collection is stored as its toString text, which replaces the previous value
            // in full.
            onboardingPages.editor.putString("PREF_SAVED_CAMERA", onboardingPages.savedCameraIds.toString())
            onboardingPages.editor.apply()
            e.h.logEvent(
                Bundle().apply {
                    putString("screen_name", screenName)
                    AnalyticsService.putCameraParams(resources, this, camera)
                    // Read after the removal, so the count is the new total.
                    putInt("saved_camera_count", e.f.onboardingPages.savedCameraIds.size)
                },
                "unsave_camera"
            )
        } else {
            val preferences = e.f
            // Saving any camera also sets the flag that the tooltip close button sets, so the
            // save-camera tooltip does not return.
            preferences.editor.putBoolean("PREF_SAVE_CAMERA_ALERT_CLOSED", true)
            preferences.editor.apply()
            val onboardingPages = preferences.onboardingPages
            onboardingPages.savedCameraIds.add(camera.id)
            onboardingPages.editor.putString("PREF_SAVED_CAMERA", onboardingPages.savedCameraIds.toString())
            onboardingPages.editor.apply()
            e.h.logEvent(
                Bundle().apply {
                    putString("screen_name", screenName)
                    AnalyticsService.putCameraParams(resources, this, camera)
                    putInt("saved_camera_count", e.f.onboardingPages.savedCameraIds.size)
                },
                "save_camera"
            )
        }
        // Runs after either branch, once preferences are written and the event is logged.
        callback?.refresh()
    }
}
