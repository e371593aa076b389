/*
 * Robolectric UI tests of the cameras tab against the stub server's feed. Helpers walk the live
 * view tree to collect shown texts, tap rows through their nearest clickable ancestor, and find
 * visible fragments at any nesting depth. Each test drives MainActivity to the tab and waits for
 * the feed. It then follows navigation by building the next activity from the intent that
 * Robolectric recorded as started. Preferences under e.f persist across activities within a test,
 * and the saved-camera, recent-search and tip tests rely on that.
 */
package au.gov.pelvedex.velrenix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import au.gov.pelvedex.velrenix.camera.CameraDetailsFragment
import au.gov.pelvedex.velrenix.camera.CameraImageActivity
import au.gov.pelvedex.velrenix.camera.CameraListFragment
import au.gov.pelvedex.velrenix.camera.CameraViewPagerActivity
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.livetrafficnsw.R
import onboarding.OnboardingPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The cameras tab with the stub server's sample feed (three cameras). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CamerasTest {
    /**
     * Reads StubServer.url before each test; the camera page test later compares image URLs
     * against this same value.
     */
    @Before
    fun server() {
        StubServer.url
    }

    /** MainActivity after the first run, on the cameras tab, once the feed is in. */
    private fun camerasTab(): FragmentActivity {
        markFirstRunDone()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item id triggers the same selection listener as a tap on the bottom
        // bar.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_camera
        // Waits for the shared incident list, then lets posted work run, then waits for the region
        // row, so callers start from a fully drawn list.
        waitFor { TrafficDataManager.allIncidentList.isNotEmpty() }
        settle()
        waitFor { texts(main).any { it.startsWith("Sydney north") } }
        return main
    }

    /** Runs the tab-change animations and posted work to their end. */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /**
     * Depth-first, parent before children, and including the root; a view that is not a ViewGroup
     * contributes only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * isShown requires the view and all of its ancestors to be visible and attached, so hidden
     * tabs and gone rows are left out.
     */
    private fun shown(activity: Activity) = views(activity.window.decorView).filter { it.isShown }

    private fun texts(activity: Activity) = shown(activity).filterIsInstance<TextView>().map { it.text.toString() }

    private fun tapText(activity: Activity, text: String) {
        // Matches by prefix, so "Sydney north" finds "Sydney north (1)"; first throws if no shown
        // text matches.
        val view = shown(activity).filterIsInstance<TextView>().first { it.text.startsWith(text) }
        // Rows take the tap on their root, which holds the text.
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    private fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? {
        // Checks each manager's fragments in order; a fragment that is not a visible match has its
        // child manager searched instead, and the first hit wins.
        fun find(manager: androidx.fragment.app.FragmentManager): Fragment? =
            manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.isVisible) it else find(it.childFragmentManager) }
        // Class.cast of null returns null, so a missing fragment yields null rather than an
        // exception.
        return type.cast(find(activity.supportFragmentManager))
    }

    /** The pager for the camera that the region list "Sydney north" opens. */
    private fun openCameraFromList(main: FragmentActivity): CameraViewPagerActivity {
        tapText(main, "Sydney north")
        val list = fragment(main, CameraListFragment::class.java)!!
        // Sydney north has one camera, so a single grid child means the list is filled.
        waitFor { list.binding.gridView.childCount == 1 }
        list.binding.gridView.getChildAt(0).performClick()
        // Robolectric records the intent instead of launching it; building the pager from that
        // intent mirrors the real navigation.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(CameraViewPagerActivity::class.java, intent).setup().get()
    }

    private fun details(pager: CameraViewPagerActivity): CameraDetailsFragment {
        // The description text appearing is the sign that the camera's data is bound; each link in
        // the chain is null-checked while fragments are still attaching.
        waitFor { fragment(pager, CameraDetailsFragment::class.java)?.cameraView?.binding?.descriptionTextView?.text?.isNotEmpty() == true }
        return fragment(pager, CameraDetailsFragment::class.java)!!
    }

    @Test
    fun camerasTabListsTheCamerasByRegion() {
        val main = camerasTab()
        val texts = texts(main)
        // The counts in parentheses follow the three-camera feed: one each in two of the regions
        // shown, none in Regional south, and three in total.
        assertTrue(texts.contains("All cameras A to Z (3)"))
        assertTrue(texts.contains("Sydney north (1)"))
        assertTrue(texts.contains("Sydney west (1)"))
        assertTrue(texts.contains("Regional south (0)"))
        screenshot(main, "cameras-home")
    }

    @Test
    fun aLinkToACameraListsThatCamera() {
        markFirstRunDone()
        // The camera's whole title, as a link carries it; a name that matches no camera leaves the whole list.
        for ((name, count) in listOf("Harbour%20Road%20(Sydney)" to 1, "Nowhere" to 3)) {
            // Each round starts at SplashActivity with the link; the intent it records then builds
            // MainActivity.
            val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.traffic-info.example/traffic-cameras/$name"))
            val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            // settle runs inside the wait condition, so posted work moves forward between checks.
            waitFor { settle(); fragment(main, CameraListFragment::class.java)?.adapter != null }
            // Expects 1 for the exact title and all 3 cameras for the name that matches nothing.
            assertEquals(count, fragment(main, CameraListFragment::class.java)!!.adapter!!.itemCount)
        }
    }

    @Test
    fun aRegionOpensItsCameraList() {
        val main = camerasTab()
        tapText(main, "Sydney west")
        val list = fragment(main, CameraListFragment::class.java)!!
        waitFor { list.binding.gridView.childCount == 1 }
        // The action bar title repeats the region row's text, count included.
        assertEquals("Sydney west (1)", (main as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
        assertTrue(texts(main).any { it.startsWith("Great West Road") })
        // Waits until every image in the grid has a drawable, so the screenshot shows loaded
        // pictures.
        waitFor { views(list.binding.gridView).filterIsInstance<ImageView>().all { it.drawable != null } }
        screenshot(main, "cameras-list")
    }

    @Test
    fun aCameraPageShowsItsImageFromTheServer() {
        val pager = openCameraFromList(camerasTab())
        val view = details(pager).cameraView!!
        // The expected description ends in a space; the search tests match the same string.
        assertEquals("Bay Road ", view.binding.descriptionTextView.text.toString())
        // The image URL is built from StubServer.url, so the assertion follows the stub server's
        // address.
        assertEquals("${StubServer.url}/images/camera-2.jpg", view.presenter.camera.url)
        waitFor { view.binding.imageView.drawable != null && view.binding.lastUpdatedTextView.text.startsWith("Updated") }
        screenshot(pager, "camera-details")
    }

    @Test
    fun aSavedCameraShowsUnderSavedCamerasAfterARestart() {
        val pager = openCameraFromList(camerasTab())
        val view = details(pager).cameraView!!
        view.binding.saveButton.performClick()
        // The button's label switches to the remove wording once the camera is saved.
        assertEquals("Remove saved camera", view.binding.saveButton.text.toString())
        // A restart reads the saved cameras from the preferences again, as the app's start does.
        e.f.onboardingPages = OnboardingPages(e.f.prefs, e.f.editor)
        // Building MainActivity again stands in for the restart, so the saved list must come from
        // the rebuilt preferences.
        val main = camerasTab()
        val texts = texts(main)
        assertTrue(texts.contains("Saved cameras"))
        assertTrue(texts.contains("Bay Road "))
        screenshot(main, "cameras-saved")
    }

    @Test
    fun theImageOpensFullScreen() {
        val pager = openCameraFromList(camerasTab())
        val view = details(pager).cameraView!!
        view.binding.imageView.performClick()
        val intent = shadowOf(pager).nextStartedActivity
        // The tap must start CameraImageActivity; the test checks the recorded intent before
        // building that activity.
        assertEquals(CameraImageActivity::class.java.name, intent.component!!.className)
        val full = Robolectric.buildActivity(CameraImageActivity::class.java, intent).setup().get()
        waitFor { full.binding.cameraFullScreen.drawable != null }
        screenshot(full, "camera-full-screen")
    }

    @Test
    fun searchFindsACameraByNameAndSaysWhenNoneMatch() {
        val main = camerasTab()
        // Clicking the search field opens SearchCamerasView; text typed into its own edit text
        // then drives the query.
        shown(main).first { it.id == R.id.searchEditText }.performClick()
        val search = shown(main).filterIsInstance<SearchCamerasView>().single()
        search.binding.searchPlacesEditText.setText("bay")
        settle()
        val results = search.binding.resultsListView
        // Keeps only shown texts that start with Bay, so other row labels don't affect the check;
        // exactly one match is expected.
        assertEquals(listOf("Bay Road "), views(results).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.startsWith("Bay") })
        screenshot(main, "cameras-search")
        search.binding.searchPlacesEditText.setText("zzz")
        settle()
        // The no-results message quotes the query exactly as typed.
        assertEquals("No results for \"zzz\"", search.binding.errorTextView.text.toString())
    }

    @Test
    fun aPickedSearchResultBecomesTheNewestOfAtMostEightRecentSearches() {
        // Eight older entries fill the list, so adding a pick must drop the oldest: the expected
        // value is the new id followed by old-1 to old-7.
        val older = (1..8).map { "old-$it" }
        e.f.recentCameraSearches = ArrayList(older)
        val main = camerasTab()
        shown(main).first { it.id == R.id.searchEditText }.performClick()
        val search = shown(main).filterIsInstance<SearchCamerasView>().single()
        search.binding.searchPlacesEditText.setText("bay")
        settle()
        tapText(main, "Bay Road")
        assertEquals(CameraViewPagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Compares against List.toString, which is the bracketed, comma-separated form that the
        // preference is expected to hold.
        assertEquals((listOf("stub-camera-2") + older.take(7)).toString(), e.f.prefs.getString("PREF_RECENT_CAMERA_SEARCH_LIST", null))
        // Picked again, it moves to the front instead of showing twice.
        shown(main).first { it.id == R.id.searchEditText }.performClick()
        settle()
        val again = shown(main).filterIsInstance<SearchCamerasView>().single()
        assertTrue(texts(main).contains("Recent searches"))
        tapText(main, "Bay Road")
        // Same value as after the first pick: no duplicate, and still eight entries.
        assertEquals((listOf("stub-camera-2") + older.take(7)).toString(), e.f.prefs.getString("PREF_RECENT_CAMERA_SEARCH_LIST", null))
        // Picking a result also closes the search view.
        assertTrue(again.isShown.not())
    }

    @Test
    fun theSaveTipClosesForGoodAndUnsavingRemovesTheCamera() {
        val main = camerasTab()
        val tip = shown(main).first { it.id == R.id.closeTooltipImageView }
        // Clicking the tip's close button must hide "Save your cameras" and set
        // PREF_SAVE_CAMERA_ALERT_CLOSED.
        tip.performClick()
        settle()
        assertTrue(texts(main).none { it == "Save your cameras" })
        assertTrue(e.f.prefs.getBoolean("PREF_SAVE_CAMERA_ALERT_CLOSED", false))
        val pager = openCameraFromList(main)
        val view = details(pager).cameraView!!
        view.binding.saveButton.performClick()
        // The second click toggles the camera back to unsaved.
        view.binding.saveButton.performClick()
        assertEquals("Save camera", view.binding.saveButton.text.toString())
        // Rebuilt from preferences as on a restart; after that, neither the saved section nor the
        // closed tip may show.
        e.f.onboardingPages = OnboardingPages(e.f.prefs, e.f.editor)
        assertTrue(texts(camerasTab()).none { it == "Saved cameras" || it == "Save your cameras" })
    }
}
