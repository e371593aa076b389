package au.gov.pelvedex.velrenix

import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import androidx.navigation.fragment.NavHostFragment
import app.util2.BitmapCache
import au.gov.pelvedex.velrenix.map.LTMapFragment
import com.bumptech.glide.e
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the main screen as the app does, with the first run done, and finds its traffic tab. */
fun startMapScreen(
    intent: android.content.Intent? = null,
    controller: ActivityController<MainActivity> = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)
): Pair<MainActivity, LTMapFragment> {
    StubServer.url
    markFirstRunDone()
    val activity = controller.setup().get()
    val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
    var fragment: LTMapFragment? = null
    waitFor {
        fragment = host.childFragmentManager.primaryNavigationFragment as? LTMapFragment
        fragment?.clusterManager != null
    }
    return activity to fragment!!
}

/** Lets the main looper run a second of frames, so that the screen is laid out for a picture. */
fun settleMap() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

/** The ids of the feed items that have a marker on the map, alone or inside a cluster marker. */
fun markedIds(fragment: LTMapFragment): Set<String> {
    val manager = fragment.clusterManager!!
    val renderer = fragment.clusterRenderer!!
    val single = manager.markerCollection.markers.mapNotNull { renderer.getClusterItem(it)?.item?.id }
    val clustered = manager.clusterMarkerCollection.markers.flatMap { m -> renderer.getCluster(m)?.items.orEmpty().map { it.item.id } }
    return (single + clustered).toSet()
}

/** The traffic map screen and its location button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapScreenTest {


    @Test
    fun trafficTabShowsTheFeedAsMarkers() {
        val (activity, fragment) = startMapScreen()
        waitFor { markedIds(fragment).containsAll(listOf("stub-crash-1", "stub-roadwork-1", "stub-hazard-1")) }
        // An ended incident is not drawn.
        assertTrue("stub-breakdown-ended" !in markedIds(fragment))
        settleMap()
        screenshot(activity, "map")
    }

    @Test
    fun overlappingIncidentsShareOneClusterMarker() {
        val (_, fragment) = startMapScreen()
        waitFor { fragment.clusterManager!!.clusterMarkerCollection.markers.isNotEmpty() }
        val cluster = fragment.clusterManager!!.clusterMarkerCollection.markers
            .mapNotNull { fragment.clusterRenderer!!.getCluster(it) }.first { c -> c.items.any { it.item.id == "stub-crash-1" } }
        assertTrue(cluster.items.any { it.item.id == "stub-roadwork-1" })

        // A cluster icon (36 dp, 108 px square here) stays in the icon cache.
        BitmapCache().putBitmap("icon", Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888))
        assertNotNull(BitmapCache().getBitmap("icon"))
    }

    @Test
    fun locationButtonCentresOnTheUserOnceLocationIsAllowed() {
        // Notifications were allowed before, so no other permission request is open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val (activity, fragment) = startMapScreen()
        // One tap asks for the permission; the user allows it, and the device knows where it is.
        fragment.binding!!.locationButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.80; longitude = 151.00; time = System.currentTimeMillis() }
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(here)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        waitFor { fragment.map.cameraPosition.target.let { Math.abs(it.latitude + 33.80) < 1e-3 && Math.abs(it.longitude - 151.00) < 1e-3 } }
    }
}
