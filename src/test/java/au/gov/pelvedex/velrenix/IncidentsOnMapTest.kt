package au.gov.pelvedex.velrenix

import android.content.Intent
import android.view.View
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The incident detail sheet, following, major incidents and push notifications. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IncidentsOnMapTest {


    private fun detailSheet(fragment: LTMapFragment) = BottomSheetBehavior.from(fragment.binding!!.bottomSheetOverlay.root)

    private fun headline(fragment: LTMapFragment) =
        fragment.binding!!.bottomSheetOverlay.incidentDetailView.findViewById<android.widget.TextView>(R.id.incidentHeadlineTextView).text.toString()

    /** Zooms in on one feed item, as the user does, and taps its marker, as the map hands marker taps to the cluster manager. */
    private fun tapMarker(fragment: LTMapFragment, id: String) {
        waitFor { id in markedIds(fragment) }
        val item = fragment.presenter.items.first { it.id == id }
        fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(item.geometry.lat, item.geometry.lng), 15f))
        val single = { fragment.clusterManager!!.markerCollection.markers.firstOrNull { fragment.clusterRenderer!!.getClusterItem(it)?.item?.id == id } }
        waitFor { single() != null }
        fragment.clusterManager!!.markerManager.onMarkerClick(single()!!)
    }

    private fun status(url: String) = (URL(url).openConnection() as java.net.HttpURLConnection).responseCode

    @Test
    fun markerTapOpensTheItemsDetailSheet() {
        val (activity, fragment) = startMapScreen()
        tapMarker(fragment, "stub-hazard-1")
        waitFor { detailSheet(fragment).state != BottomSheetBehavior.STATE_HIDDEN }
        assertTrue(headline(fragment), headline(fragment).contains("Glebe"))
        settleMap()
        screenshot(activity, "incident-detail")
    }

    @Test
    fun followSubscribesOnTheServerAndUnfollowRemovesIt() {
        val (_, fragment) = startMapScreen()
        tapMarker(fragment, "stub-hazard-1")
        val detail = fragment.binding!!.bottomSheetOverlay.incidentDetailView
        waitFor { detail.findViewById<View>(R.id.followButton).isShown }
        detail.findViewById<View>(R.id.followButton).performClick()
        waitFor { e.f.isFollowingIncident("stub-hazard-1") }
        // The server the app's commands go to (each Robolectric sandbox starts its own stub server).
        val alert = "${System.getProperty("velrenix.server")}/alerts/incidents/${e.f.getIncidentToken("stub-hazard-1")}"
        assertEquals(200, status(alert))
        waitFor { detail.findViewById<View>(R.id.followingButton).isShown }
        detail.findViewById<View>(R.id.followingButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitFor { !e.f.isFollowingIncident("stub-hazard-1") }
        assertEquals(404, status(alert))
    }

    @Test
    fun majorIncidentsButtonShowsOnlyTheMajorOnes() {
        val (activity, fragment) = startMapScreen()
        waitFor { markedIds(fragment).size > 1 }
        val all = markedIds(fragment)
        val sheet = fragment.binding!!.bottomSheetOverlayMajorIncidents
        val list = sheet.majorIncidentsView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val open = {
            fragment.binding!!.majorIncidentsButton.performClick()
            waitFor { markedIds(fragment) == setOf("stub-crash-1") }
            waitFor(java.time.Duration.ofMillis(50)) { BottomSheetBehavior.from(sheet.root).state != BottomSheetBehavior.STATE_HIDDEN }
        }
        open()
        assertEquals(1, list.adapter!!.itemCount)
        settleMap()
        screenshot(activity, "major-incidents")

        // Closing the list brings every marker back.
        sheet.majorIncidentsView.findViewById<View>(R.id.majorIncidentsCloseImageView).performClick()
        settleMap()
        waitFor { markedIds(fragment) == all }

        // A row tap opens that incident's detail sheet.
        open()
        waitFor(java.time.Duration.ofMillis(50)) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor(java.time.Duration.ofMillis(50)) { detailSheet(fragment).state != BottomSheetBehavior.STATE_HIDDEN }
        assertTrue(headline(fragment), headline(fragment).contains("Sydney City"))
    }

    /** The splash hands a push payload or a link on to the main screen, as a notification tap or a link starts it. */
    private fun openFromSplash(start: Intent): Pair<MainActivity, LTMapFragment> {
        markFirstRunDone()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        return startMapScreen(shadowOf(splash).nextStartedActivity)
    }

    private fun openPush(id: String) = openFromSplash(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        .putExtra("deeplink", "incident").putExtra("type", "incident").putExtra("id", id)).second

    @Test
    fun pushNotificationOpensItsIncident() {
        // The second push comes while the app still holds the feed and has drawn its markers, and while the
        // first main screen lives: the push starts a main screen of its own, as a singleTask one would be
        // handed the push in onNewIntent, which reads no push.
        val app = RuntimeEnvironment.getApplication()
        val main = app.packageManager.getActivityInfo(android.content.ComponentName(app, MainActivity::class.java), 0)
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_MULTIPLE, main.launchMode)
        repeat(2) {
            val fragment = openPush("stub-hazard-1")
            // The sheet opens once the incident's marker has been drawn, which takes the map's clock.
            waitFor(java.time.Duration.ofMillis(50)) { detailSheet(fragment).state != BottomSheetBehavior.STATE_HIDDEN }
            assertTrue(headline(fragment).contains("Glebe"))
        }
    }

    @Test
    fun pushAfterAMainScreenWithAnOpenSheetClosedOpensItsIncident() {
        val first = Robolectric.buildActivity(MainActivity::class.java)
        val earlier = startMapScreen(controller = first).second
        tapMarker(earlier, "stub-hazard-1")
        waitFor { detailSheet(earlier).state != BottomSheetBehavior.STATE_HIDDEN }
        first.pause().stop().destroy()
        val fragment = openPush("stub-hazard-1")
        waitFor(java.time.Duration.ofMillis(50)) { detailSheet(fragment).state != BottomSheetBehavior.STATE_HIDDEN }
        assertTrue(headline(fragment).contains("Glebe"))
        // A refresh of the feed (the next poll, or the reload that the push started) leaves it open.
        val loaded = TrafficDataManager.allIncidentList
        waitFor(java.time.Duration.ofSeconds(5)) { TrafficDataManager.allIncidentList !== loaded }
        settleMap()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, detailSheet(fragment).state)
    }

    @Test
    fun aLinkToAnIncidentOpensOneMapScreenOnIt() {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.traffic-info.example/incident-details/stub-hazard-1"))
        // A splash that still runs reads the link that it is handed.
        markFirstRunDone()
        val running = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(running.get()).nextStartedActivity
        running.newIntent(link)
        assertEquals("stub-hazard-1", shadowOf(running.get()).nextStartedActivity.getStringExtra("incident_id"))

        val (activity, fragment) = openFromSplash(link)
        waitFor(java.time.Duration.ofMillis(50)) { detailSheet(fragment).state != BottomSheetBehavior.STATE_HIDDEN }
        assertTrue(headline(fragment).contains("Glebe"))
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as androidx.navigation.fragment.NavHostFragment
        assertEquals(null, host.navController.previousBackStackEntry)
    }

    @Test
    fun pushNotificationForAMissingIncidentSaysSo() {
        openPush("no-such-incident")
        waitFor(java.time.Duration.ofMillis(50)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.incident_no_longer_exists), message)
    }
}
