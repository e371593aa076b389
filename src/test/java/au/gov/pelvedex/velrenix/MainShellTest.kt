/*
 * Drives MainActivity under Robolectric through its bottom navigation, where each of three tabs is
 * a NavHostFragment tagged "bottomNavigation#0" to "#2" with its own back stack. The tests also
 * cover overlays stacked over the screen, the maintenance dialog fed by the app status poll,
 * foreground location requests and the offline message. The helpers build the pieces each test
 * uses: start builds and shows the activity, later moves the main looper clock forward, tap waits
 * for a view before clicking it, and tab and shown read the navigation state. Each test begins
 * with the @Before step, so the stub server address is read and the first run is marked done
 * before any activity is built.
 */
package au.gov.pelvedex.velrenix

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.maintenance.MaintenanceDialogFragment
import com.bumptech.glide.e
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/** The main shell — three tabs with their own back stacks, overlays, maintenance mode, the offline message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainShellTest {

    /**
     * Runs before every test. Reading StubServer.url first settles the shared server address, and
     * markFirstRunDone lets MainActivity start as it would after a completed first run.
     */
    @Before
    fun firstRunDone() {
        StubServer.url
        markFirstRunDone()
    }

    /**
     * Returns the controller rather than the activity, so tests can recreate, pause and resume the
     * same screen.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    /** Runs the clock on, so animations and delayed work finish. */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Tabs and their fragments are added after setup, so the view can be missing or hidden at
     * first. Waiting until it is shown keeps performClick from running on a null or detached view.
     */
    private fun MainActivity.tap(id: Int) {
        waitFor { findViewById<View>(id)?.isShown == true }
        findViewById<View>(id).performClick()
    }

    /**
     * The cast fails if no host fragment carries that index's tag.
     */
    private fun MainActivity.tab(index: Int) =
        (supportFragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment).navController

    /**
     * Reads the current destination of whichever nav controller the activity last published, which
     * is the selected tab's. Each !! throws while that is still unset, so callers wrap this in
     * waitFor.
     */
    private fun MainActivity.shown() = navControllerLiveData!!.value!!.currentDestination!!.id

    @Test
    fun threeTabsEachKeepTheirPlace() {
        val main = start().get()
        waitFor { main.shown() == R.id.homeFragment }
        // Pins the tab order: index 0 hosts the traffic graph, 1 the camera graph and 2 the more
        // graph.
        assertEquals(listOf(R.id.nav_traffic, R.id.nav_camera, R.id.nav_more), (0..2).map { main.tab(it).graph.id })
        later(1000)
        screenshot(main, "main_shell_traffic")

        main.tap(R.id.nav_more)
        waitFor { main.shown() == R.id.moreFragment }
        main.tap(R.id.aboutUsLayout)
        waitFor { main.shown() == R.id.aboutUsFragment }
        // Leaving More while About us is on top of its stack, and then coming back, must show
        // About us again rather than the tab's start.
        main.tap(R.id.nav_camera)
        waitFor { main.shown() == R.id.cameraHomeFragment }
        later(1000)
        screenshot(main, "main_shell_cameras")
        main.tap(R.id.nav_more)
        waitFor { main.shown() == R.id.aboutUsFragment }
        assertEquals(R.id.nav_more, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)

        // Back walks the tab's own stack first; reselecting a tab takes it back to its start; then Back
        // returns to the first tab.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.shown() == R.id.moreFragment }
        main.tap(R.id.aboutUsLayout)
        waitFor { main.shown() == R.id.aboutUsFragment }
        // Selecting the tab that is already selected pops its stack back to moreFragment.
        main.tap(R.id.nav_more)
        waitFor { main.shown() == R.id.moreFragment }
        // Back at the start of a tab other than the first switches to the traffic tab instead of
        // closing the screen.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.shown() == R.id.homeFragment }
        assertEquals(R.id.nav_traffic, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun tabsAreSetUpAgainWhenTheScreenIsRecreated() {
        val controller = start()
        controller.get().tap(R.id.nav_more)
        waitFor { controller.get().shown() == R.id.moreFragment }
        // recreate destroys the activity and builds a new one from its saved state. The safe calls
        // below are needed because navControllerLiveData can be null while the new instance
        // restores its tabs.
        controller.recreate()
        val main = controller.get()
        waitFor { main.navControllerLiveData?.value?.currentDestination?.id == R.id.moreFragment }
        // Exactly three tagged hosts exist after recreation, one per tab, with none missing and
        // none added twice.
        assertEquals(3, (0..2).count { main.supportFragmentManager.findFragmentByTag("bottomNavigation#$it") != null })
        main.tap(R.id.nav_camera)
        waitFor { main.shown() == R.id.cameraHomeFragment }
    }

    @Test
    fun aCameraIntentSelectsTheCamerasTabOnceWhetherItStartsTheScreenOrComesAfter() {
        // A running screen reads the intent that it is handed.
        val running = start()
        // newIntent delivers the extra to the already running activity rather than starting
        // another one.
        running.newIntent(Intent(running.get(), MainActivity::class.java).putExtra("camera_name", "Harbour Road (Sydney)"))
        waitFor { running.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId == R.id.nav_camera }

        // A screen started on it stays where the user goes when it is recreated.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("camera_name", "Harbour Road (Sydney)")).setup().visible()
        waitFor { controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId == R.id.nav_camera }
        controller.get().tap(R.id.nav_more)
        waitFor { controller.get().shown() == R.id.moreFragment }
        // The recreated activity is handed the same starting intent again. The screen must stay on
        // More and must not jump back to the cameras tab. later(1000) gives any such jump time to
        // happen before the assertion.
        controller.recreate()
        later(1000)
        assertEquals(R.id.moreFragment, controller.get().shown())
    }

    @Test
    fun overlaysStackOverTheScreenAndBackClosesTheTopOneFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = start().get()
        val overlays = main.findViewById<FrameLayout>(R.id.overlayLayout)
        main.tap(R.id.nav_more)
        waitFor { main.shown() == R.id.moreFragment }
        main.tap(R.id.driverAlertLayout)
        // Checked without waitFor, so the tap must add the overlay to overlayLayout synchronously.
        assertEquals(1, overlays.childCount)
        val driverAlerts = overlays.getChildAt(0)

        // A second modal, opened from within the first, the way the app's views open theirs.
        val second = FrameLayout(main).apply {
            addView(View(main).apply { id = au.com.pelrilix.overlay.R.id.background_view })
            addView(TextView(main).apply { id = au.com.pelrilix.overlay.R.id.popup_view_content_layout; text = "second" })
        }
        // The manager is found through the first overlay's context. It must therefore be the same
        // manager that owns overlayLayout, as the child list below shows: the view added last is
        // the last child, on top.
        driverAlerts.context.overlayManager().addViewAsOverlay(second)
        later(1000)
        screenshot(main, "main_shell_overlays")
        assertEquals(listOf(driverAlerts, second), (0 until overlays.childCount).map { overlays.getChildAt(it) })

        // Each Back removes only the topmost overlay. later(1000) lets the removal finish before
        // the children are counted.
        main.onBackPressed()
        later(1000)
        assertEquals(listOf(driverAlerts), (0 until overlays.childCount).map { overlays.getChildAt(it) })
        main.onBackPressed()
        later(1000)
        assertEquals(0, overlays.childCount)
        assertEquals("with no overlay left, Back is the screen's again", R.id.moreFragment, main.shown())
    }

    @Test
    fun maintenanceDialogFollowsTheAppStatusFeed() {
        // The stub data is copied, so rewriting the status file below leaves stubs/data untouched
        // for the shared server.
        val data = File("target/shell-status-data")
        File("stubs/data").copyRecursively(data, overwrite = true)
        val status = File(data, "status/mobile-android.json")
        // Binding port 0 picks a free port. The socket is closed at once so the child process can
        // bind that port.
        val port = ServerSocket(0).use { it.localPort }
        // Starts a second JVM that runs StubServer.java as a single-file source program on that
        // port and copy. Its output is discarded, so a full pipe buffer can never block it.
        val server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java", "$port", data.path)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val url = "http://127.0.0.1:$port"
        try {
            // Polls until the new server answers, so the first status request cannot fail on a
            // server that is still starting.
            waitFor { try { URL("$url/status/mobile-android.json").openStream().close(); true } catch (x: IOException) { false } }
            System.setProperty("velrenix.server", url)
            // The screen is recreated (as a theme switch does) before the status changes.
            val controller = start().recreate()
            val main = controller.get()

            // The next poll, a minute on, finds the app unavailable.
            status.writeText("""{"status": "UNAVAILABLE", "topLine": "Down for upgrade", "bottomLine": "Back at <b>9 pm</b>"}""")
            // A minute of looper time makes the next poll fire. waitFor then gives the reply time
            // to arrive and the dialog fragment time to be added.
            later(60_000)
            waitFor { main.supportFragmentManager.findFragmentByTag("FullScreenDialog") != null }
            val dialog = main.supportFragmentManager.findFragmentByTag("FullScreenDialog") as MaintenanceDialogFragment
            waitFor { dialog.view != null }
            assertFalse("the dialog cannot be dismissed", dialog.isCancelable)
            assertEquals("Down for upgrade", dialog.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
            // The HTML in bottomLine is rendered, so the text view holds the markup-free string
            // "Back at 9 pm".
            assertEquals("Back at 9 pm", dialog.requireView().findViewById<TextView>(R.id.messageTextView).text.toString())
            screenshotDialog(dialog, "main_shell_maintenance")

            // Recreated while it shows, the screen keeps the one restored dialog.
            val again = controller.recreate().get()
            later(0)
            // later(0) runs the pending restore work. A count of one shows the restored dialog was
            // kept and no second one was added.
            assertEquals(1, again.supportFragmentManager.fragments.count { it.tag == "FullScreenDialog" })

            // And the one after finds it available again.
            status.writeText("""{"status": "AVAILABLE", "topLine": "", "bottomLine": ""}""")
            later(60_000)
            waitFor { again.supportFragmentManager.findFragmentByTag("FullScreenDialog") == null }
        } finally {
            // Runs even when an assertion fails, so later tests use the shared stub server again
            // and the child process is not left running.
            System.setProperty("velrenix.server", StubServer.url)
            server.destroy()
        }
    }

    @Test
    fun foregroundDutiesRunWhileTheScreenIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = start()
        val main = controller.get()
        // Starting the screen requests POST_NOTIFICATIONS, among other permissions.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        val gps = shadowOf(main.getSystemService(LocationManager::class.java))
        // Counts only GPS requests whose interval is 15 000 ms, which are the foreground ones the
        // screen and the map tracker make.
        fun foregroundRequests() = gps.getLocationRequests(LocationManager.GPS_PROVIDER).count { it.intervalMillis == 15_000L }
        // The screen's own request and the one the map's tracker starts go with the screen.
        waitFor { foregroundRequests() == 2 }
        controller.pause()
        assertEquals("none in the background", 0, foregroundRequests())
        controller.resume()
        // After resume exactly one such request is registered again. A count of two or zero fails.
        assertEquals("one again, not two", 1, foregroundRequests())
    }

    @Test
    fun offlineMessageFollowsTheNetworkWhileTheScreenIsShown() {
        val controller = start()
        val main = controller.get()
        val message = main.findViewById<View>(R.id.noNetworkTextView)
        assertEquals(View.GONE, message.visibility)
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        val capabilities = main.getSystemService(ConnectivityManager::class.java).getNetworkCapabilities(network)!!

        // Losing the network is simulated by calling onLost on every registered callback. Calling
        // onCapabilitiesChanged below with the network's real capabilities brings it back.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        waitFor { message.visibility == View.VISIBLE }
        later(1000)
        screenshot(main, "main_shell_offline")
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        waitFor { message.visibility == View.GONE }

        controller.pause()
        // Pausing unregisters every network callback.
        assertTrue("no network callback while in the background", connectivity.networkCallbacks.isEmpty())
    }

    /**
     * A dialog draws in its own window, so the activity screenshot would not show it. Its decor
     * view is drawn into a bitmap instead. coerceAtLeast(1) keeps createBitmap from being given a
     * zero size when the window has not been laid out. The PNG goes to target/screens, and the
     * folder is created if it is missing.
     */
    private fun screenshotDialog(dialog: DialogFragment, name: String) {
        val view = dialog.requireDialog().window!!.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1),
            android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile.mkdirs() }.outputStream()
            .use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
