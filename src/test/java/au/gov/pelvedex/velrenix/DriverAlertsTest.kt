/*
 * Exercises driver alerts on the main screen under Robolectric: the settings chosen from the More
 * tab or the map button, the text read aloud for incidents ahead, and the notification in
 * driver-and-passenger mode. setUp grants fine location, enables the GPS provider and marks the
 * first run done before any test builds MainActivity through startMap. startMap waits for both the
 * map fragment and a non-empty e.k.allIncidents, because the tests look incidents up by id
 * straight afterwards. drive first advances the main looper 16 simulated seconds, then injects a
 * GPS fix with a bearing, so every fix lands past the 15 s request interval. Speech and
 * notifications are read back from Robolectric shadows rather than a real engine or status bar.
 */
package au.gov.pelvedex.velrenix

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.navigation.fragment.NavHostFragment
import app.alerts.DriverAlertManager
import au.gov.pelvedex.velrenix.driveralerts.DriverAlertSettingsView
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.more.MoreFragment
import com.bumptech.glide.e
import com.livetrafficnsw.R
import driving.DriverAlertState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Driver alerts: the settings, and incidents ahead read aloud. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DriverAlertsTest {

    /**
     * A getter, so the application is looked up on each use rather than captured when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Set by startMap, and read by settingsView and the settings test, so startMap must run first
     * in every test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Read for its side effect alone, since the value is dropped, and before any activity is
        // built.
        StubServer.url
        // Permission and an enabled GPS provider are in place before MainActivity starts, so the
        // fixes injected by drive arrive on an enabled provider whose permission is already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        markFirstRunDone()
    }

    /**
     * Runs every main-looper task due within the next two simulated seconds, so posted UI work and
     * animations finish before anything is asserted.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun startMap(): LTMapFragment {
        // setup() takes the activity through create, start, resume and visible in one call.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The map sits in the host tagged for bottom tab 0, and the settings test reaches the More
        // tab through the tag for index 2.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        var fragment: LTMapFragment? = null
        // Polls until the fragment is primary and the feed has loaded, so the caller can use both
        // at once.
        waitFor {
            fragment = host.childFragmentManager.primaryNavigationFragment as? LTMapFragment
            fragment != null && e.k.allIncidents.isNotEmpty()
        }
        return fragment!!
    }

    /**
     * A fix at the point, heading on the given bearing (0 north, 90 east, 270 west), 16 s after
     * the last one (the app asks for a fix every 15 s, and closer ones are not handed on).
     */
    private fun drive(lat: Double, lng: Double, bearing: Float) {
        // Without this 16 s step, a second drive in the same test would fall inside the 15 s
        // interval and its fix could be dropped as too close to the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // Both wall time and elapsed realtime are set, so the fix reads as current on either
        // clock.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; this.bearing = bearing
            time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        settle()
    }

    /**
     * Holds only the latest utterance and is null until the first one, so tests that need the
     * whole history read spokenTextList instead.
     */
    private val spoken get() = shadowOf(e.k.alertPlayer).lastSpokenText

    /**
     * Walks the overlay layout's children in order and returns the first DriverAlertSettingsView
     * found; null means the settings overlay is closed.
     */
    private fun settingsView(): DriverAlertSettingsView? =
        (activity.findViewById<View>(R.id.overlayLayout) as android.view.ViewGroup).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.firstNotNullOfOrNull { it.findSettings() }
        }

    /**
     * Depth-first search: the view itself, then each child in turn, with null ending any branch
     * that holds no match.
     */
    private fun View.findSettings(): DriverAlertSettingsView? = when (this) {
        is DriverAlertSettingsView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findSettings() }
        else -> null
    }

    @Test
    fun settingsChosenInTheMoreTabAreKeptAfterARestart() {
        startMap()
        // Setting the selected item id runs the same listener a tap would; settle then lets the
        // navigation commit before the More fragment is read.
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_more
        settle()
        val moreHost = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#2") as NavHostFragment
        val more = moreHost.childFragmentManager.primaryNavigationFragment as MoreFragment
        more.requireView().findViewById<View>(R.id.driverAlertLayout).performClick()
        settle()
        val settings = settingsView()!!
        // Clicking the row layout rather than the radio button checks that the whole row selects
        // driver mode.
        settings.findViewById<View>(R.id.driverOnLayout).performClick()
        // Setting progress in code still calls the SeekBar's change listener, with fromUser false,
        // so the view is expected to take the value.
        settings.findViewById<SeekBar>(R.id.seekBar).progress = 2
        settle()
        screenshot(activity, "driver-alert-settings")
        // Cancel must close the overlay, and the checks after the restart show the choices were
        // stored, not discarded.
        settings.findViewById<View>(R.id.headerCancelButton).performClick()
        settle()
        assertNull(settingsView())

        // A restart builds the manager and the settings view again from the stored settings.
        val restarted = DriverAlertManager(app as VelreNixApplication)
        assertEquals(DriverAlertState.STATE_DRIVER_ALERT_ON, restarted.state)
        // Seek bar position 2 is expected to come back from storage as a radius of 3000.
        assertEquals(3000, restarted.driverRadius)
        val reopened = DriverAlertSettingsView(activity)
        // The new view has only the stored settings to go on, so a checked driver-only button and
        // progress 2 prove they were read.
        assertTrue(reopened.findViewById<RadioButton>(R.id.driverOnRadioButton).isChecked)
        assertEquals(2, reopened.findViewById<SeekBar>(R.id.seekBar).progress)
    }

    @Test
    fun mapButtonOpensTheSettingsAndShowsTheChoiceOnItsIcon() {
        val map = startMap()
        drive(-33.8688, 151.2193, 0f)
        // The binding and the button are both nullable on the fragment, and both are present once
        // the map has started.
        val button = map.binding!!.driverAlertsButton!!
        button.performClick()
        settle()
        val settings = settingsView()!!
        // The driver-and-passenger row is chosen, and after cancel both the map icon and the
        // stored preference must show it.
        settings.findViewById<View>(R.id.driverPassengerOnLayout).performClick()
        settings.findViewById<View>(R.id.headerCancelButton).performClick()
        settle()
        // createdFromResId names the drawable resource the button now shows.
        assertEquals(R.drawable.ic_driver_alerts_on, shadowOf(button.drawable).createdFromResId)
        // The state is stored by its enum name under PREF_DRIVERS_STATE, and the empty default
        // makes a missing key fail the comparison.
        assertEquals(DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON.name, e.f.prefs.getString("PREF_DRIVERS_STATE", ""))
    }

    @Test
    fun incidentAheadWithinTheRadiusIsSpoken() {
        startMap()
        // Setting the state directly skips the settings UI, and the distances in the comments
        // below assume a 1 km radius.
        e.k.state = DriverAlertState.STATE_DRIVER_ALERT_ON
        val crash = e.k.allIncidents.first { it.id == "stub-crash-1" }
        // About 925 m east of the crash, heading west: only the crash is ahead within 1 km.
        drive(-33.8688, 151.2193, 270f)
        waitFor { spoken != null }
        // The spoken text must equal the formatter's description of the crash exactly.
        assertEquals(e.k.formatter.describe(crash), spoken)
        // Driver mode alone posts no notification.
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        // An utterance that the speech engine fails on does not stop the alerts that follow.
        shadowOf(e.k.alertPlayer).utteranceProgressListener.apply { onStart("failed"); onError("failed") }
        // 470 m on, the roadwork is ahead too: it is read, the crash not again within the hour.
        val roadwork = e.k.allIncidents.first { it.id == "stub-roadwork-1" }
        // 151.2193 − 151.2142 = 0.0051° of longitude, which at latitude −33.87 (about 92.4 km a
        // degree) is roughly 471 m, matching the 470 m above.
        drive(-33.8688, 151.2142, 270f)
        waitFor { shadowOf(e.k.alertPlayer).spokenTextList.size >= 2 }
        // Exactly two entries in this order, so a repeat of the crash would add a third entry and
        // fail.
        assertEquals(listOf(e.k.formatter.describe(crash), e.k.formatter.describe(roadwork)), shadowOf(e.k.alertPlayer).spokenTextList)
    }

    @Test
    fun driverAndPassengerModeAlsoPostsANotification() {
        startMap()
        e.k.state = DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON
        val crash = e.k.allIncidents.first { it.id == "stub-crash-1" }
        drive(-33.8688, 151.2193, 270f)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        // The notification carries the same description that driver mode would speak.
        assertEquals(e.k.formatter.describe(crash), shadowOf(notifications.allNotifications[0]).contentText)
        // Android 14 refuses a mutable pending intent around an implicit intent.
        assertTrue(notifications.allNotifications[0].contentIntent.isImmutable)
    }

    @Test
    fun incidentsBehindOrBeyondTheRadiusAreNotSpoken() {
        startMap()
        e.k.state = DriverAlertState.STATE_DRIVER_ALERT_ON
        // Heading east, away from the crash 925 m behind.
        drive(-33.8688, 151.2193, 90f)
        // Heading west towards it, but 1.85 km away with a 1 km radius.
        drive(-33.8688, 151.2293, 270f)
        // Neither earlier fix may speak. The second is 0.01° further east, about 924 m, so 925 +
        // 924 ≈ 1.85 km from the crash.
        assertNull(spoken)
        // Back within the radius, still heading west: now it is read.
        drive(-33.8688, 151.2193, 270f)
        // The third fix, again 16 s after the last, is back at 925 m heading west, and it is the
        // one that speaks.
        waitFor { spoken != null }
    }
}
