/*
 * Every alias in the class leads to one of three calls on a single FirebaseAnalytics instance.
 * These are a named event carrying a screen_name string, a named event with a bundle the caller
 * built, and the standard screen_view event. The companion object adds bundle helpers for
 * incidents and cameras, and a distance helper that reads the last known location.
 */
package app.analytics

import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events and screen views, sent to Firebase Analytics. Screens name the same three
 * operations in several ways: an event with its screen name (logEvent, trackEvent, logAction,
 * logScreenEvent, E), an event with its parameters (the Bundle forms) and a screen view
 * (logScreen, logScreenView, trackScreen, H).
 */
class AnalyticsService(context: Context) {

    /**
     * Obtained once per service, from the shared instance for the given context.
     */
    @JvmField val p: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(name: String, screenName: String) {
        // The screen is sent as a plain screen_name string parameter of the named event.
        p.logEvent(name, Bundle().apply { putString("screen_name", screenName) })
    }

    fun trackEvent(name: String, screenName: String) = logEvent(name, screenName)
    fun logAction(name: String, screenName: String) = logEvent(name, screenName)
    fun logScreenEvent(name: String, screenName: String) = logEvent(name, screenName)
    fun E(name: String, screenName: String) = logEvent(name, screenName)

    /**
     * Here the bundle comes first and the name second, the reverse of the string form. The bundle
     * is sent as given.
     */
    fun logEvent(params: Bundle, name: String) {
        p.logEvent(name, params)
    }

    fun trackEvent(params: Bundle, name: String) = logEvent(params, name)
    fun trackEventWithBundle(params: Bundle, name: String) = logEvent(params, name)
    fun logEventWithParams(params: Bundle, name: String) = logEvent(params, name)
    fun logBundleEvent(params: Bundle, name: String) = logEvent(params, name)

    fun logScreen(screenName: String) {
        // Screen views use the standard screen_view event, with the screen name put under the
        // parameter constant.
        p.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }

    fun logScreenView(screenName: String) = logScreen(screenName)
    fun trackScreen(screenName: String) = logScreen(screenName)
    fun H(screenName: String) = logScreen(screenName)

    /** A saved trip's or area's details were viewed. */
    fun trackViewDetails(name: String, type: String, event: String, hasNotifications: Boolean) {
        // The caller chooses the event name. The bundle holds the name, the type and the
        // notification flag as a boolean.
        logEvent(Bundle().apply {
            putString("name", name)
            putString("type", type)
            putBoolean("notifications", hasNotifications)
        }, event)
    }

    fun logCameraSelected(resources: Resources, camera: Item, screenName: String) {
        logEvent(Bundle().apply {
            // The camera fields go in first; screen_name then joins the same bundle, which is
            // logged as view_camera.
            putCameraParams(resources, this, camera)
            putString("screen_name", screenName)
        }, "view_camera")
    }

    fun trackCameraSelected(resources: Resources, camera: Item, screenName: String) =
        logCameraSelected(resources, camera, screenName)

    companion object {
        /** The item's id, type and title. */
        @JvmStatic
        fun addIncidentParams(resources: Resources, bundle: Bundle, item: Item) {
            bundle.putString("id", item.id)
            // The type is the localized string behind the incident type's resource id, so its text
            // follows the device's resources.
            bundle.putString("type", resources.getString(item.incidentType.analyticsResId))
            bundle.putString("title", item.title)
        }

        @JvmStatic fun putIncident(resources: Resources, bundle: Bundle, item: Item) = addIncidentParams(resources, bundle, item)
        @JvmStatic fun addItemParams(resources: Resources, bundle: Bundle, item: Item) = addIncidentParams(resources, bundle, item)
        @JvmStatic fun addItemDetails(resources: Resources, bundle: Bundle, item: Item) = addIncidentParams(resources, bundle, item)

        /** The camera's id and name. */
        @JvmStatic
        fun putCameraParams(resources: Resources, bundle: Bundle, camera: Item) {
            bundle.putString("camera_id", camera.id)
            bundle.putString("camera_name", camera.displayName)
        }

        /** Kilometres from the user's last location to the item, or -1 with no location. */
        @JvmStatic
        fun getDistance(item: Item): Float {
            // With no last location the result is -1, a value that no real distance can take.
            val location = e.e_2.lastLocation ?: return -1f
            // distanceBetween writes the distance in metres into slot 0 of this array.
            val result = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, item.geometry.lat, item.geometry.lng, result)
            // Converts metres to kilometres: 2500 m gives 2.5.
            return result[0] / 1000f
        }

        @JvmStatic fun distance(item: Item) = getDistance(item)
    }
}
