/*
 * Checks that Application start-up has prepared the shared services and that SplashActivity
 * forwards to the right screen. start builds the splash with the given intent and returns the
 * intent it launched, read from Robolectric's shadow. Tests that expect the main screen call
 * markFirstRunDone before start.
 */
package au.gov.pelvedex.velrenix

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import au.gov.pelvedex.velrenix.onboarding.TermsActivity
import com.bumptech.glide.e
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start: Application.onCreate sets up the services, and the splash routes as its code says. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * setClass changes and returns the caller's intent, pointing it at SplashActivity while
     * keeping its action and data.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent.setClass(app, SplashActivity::class.java)).setup().get()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun startUpSetsUpTheServices() {
        assertNotNull(e.f.prefs)
        assertNotNull(e.j.database)
        // 36 characters is the length of a UUID in its text form.
        assertEquals(36, e.l.token.length)
        assertNotNull(e.n.items.firstOrNull { it.council.isNotEmpty() })
    }

    @Test
    fun firstRunOpensTheTerms() {
        assertEquals(TermsActivity::class.java.name, start()!!.component!!.className)
    }

    @Test
    fun laterRunsOpenTheMainScreen() {
        markFirstRunDone()
        assertEquals(MainActivity::class.java.name, start()!!.component!!.className)
    }

    @Test
    fun deepLinksHandTheirIdOnToTheMainScreen() {
        markFirstRunDone()
        // The last path segment becomes the incident_id extra. For traffic-cameras it is also
        // URL-decoded, so %20 turns into a space.
        val incident = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.traffic-info.example/incident-details/abc-1")))!!
        assertEquals("abc-1", incident.getStringExtra("incident_id"))
        val camera = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.traffic-info.example/traffic-cameras/Harbour%20Bridge")))!!
        assertEquals("Harbour Bridge", camera.getStringExtra("camera_name"))
    }
}
