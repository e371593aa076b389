/*
 * Tests the map screen's option views, which open as overlays in the activity window: the map
 * options with its type filter, legend and council pages, the region filter in the incident list,
 * and the emergency banner list. findShown walks the whole decor view so it finds these views
 * wherever they are attached. startMapScreen, markedIds and settleMap supply the activity, its
 * LTMapFragment and the set of feed ids that have a marker. Choices are checked on the map and in
 * the preferences read through e.f, and a type filter is checked again after rerunning the
 * application's onCreate and starting a new screen.
 */
package au.gov.pelvedex.velrenix

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ListResultCallback
import au.gov.pelvedex.velrenix.mapoptions.emergencyBanner.EmergencyBannerView
import au.gov.pelvedex.velrenix.mapoptions.MapOptionsView
import au.gov.pelvedex.velrenix.mapoptions.RegionFilterView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Finds the first shown view of a type in the activity's window, where the overlays are added. */
fun <T : View> MainActivity.findShown(type: Class<T>, id: Int = View.NO_ID): T? {
    // Searches breadth-first from the decor view, so the shallowest match wins. isShown requires
    // the view and every ancestor to be visible and attached, so views in hidden containers are
    // passed over.
    val pending = ArrayDeque<View>(listOf(window.decorView))
    while (pending.isNotEmpty()) {
        val view = pending.removeFirst()
        // With id left at View.NO_ID any id matches; otherwise both type and id must match.
        if (type.isInstance(view) && view.isShown && (id == View.NO_ID || view.id == id)) return type.cast(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { pending.add(view.getChildAt(it)) }
    }
    // Returns null when nothing matches, so callers can poll for a view that has not been added
    // yet.
    return null
}

/** The emergency banner, the map options and the region filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapOptionsTest {


    /**
     * Reads which drawable resource the filter button's current image came from, to tell the plain
     * icon from the changed one.
     */
    private fun filterIcon(fragment: au.gov.pelvedex.velrenix.map.LTMapFragment) =
        shadowOf(fragment.binding!!.filterButton.drawable).createdFromResId

    @Test
    fun typeSwitchedOffLeavesTheMapAndStaysOff() {
        val (activity, fragment) = startMapScreen()
        // Waits for the crash marker first, so its later absence comes from the filter and not
        // from a feed that has not loaded.
        waitFor { "stub-crash-1" in markedIds(fragment) }
        assertEquals(R.drawable.ic_home_filter, filterIcon(fragment))
        fragment.binding!!.filterButton.performClick()
        // The options view sits in the window as an overlay, not in the fragment, so it is found
        // with findShown.
        waitFor { activity.findShown(MapOptionsView::class.java)?.findViewById<View>(R.id.crashCheckBox)?.isShown == true }
        settleMap()
        screenshot(activity, "map-options")
        val options = activity.findShown(MapOptionsView::class.java)!!
        // The box is set directly, and applyBtn then carries the choice to the map.
        options.findViewById<CheckBox>(R.id.crashCheckBox).isChecked = false
        options.findViewById<View>(R.id.applyBtn).performClick()
        waitFor { "stub-crash-1" !in markedIds(fragment) }
        assertTrue(markedIds(fragment).contains("stub-hazard-1"))
        assertEquals(R.drawable.ic_home_filter_changed, filterIcon(fragment))

        // A restart reads the choice back from the preferences.
        RuntimeEnvironment.getApplication().onCreate()
        val (_, restarted) = startMapScreen()
        // Waits for the hazard first, so the restarted map has loaded before the crash marker's
        // absence is checked.
        waitFor { "stub-hazard-1" in markedIds(restarted) }
        assertFalse("stub-crash-1" in markedIds(restarted))
        assertEquals(R.drawable.ic_home_filter_changed, filterIcon(restarted))
    }

    @Test
    fun legendAndCouncilPagesListTheirRows() {
        val (activity, fragment) = startMapScreen()
        fragment.binding!!.filterButton.performClick()
        waitFor { activity.findShown(MapOptionsView::class.java) != null }
        val pager = activity.findShown(MapOptionsView::class.java)!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        for ((page, list) in listOf(1 to R.id.legendRecyclerView, 2 to R.id.lgaRecyclerView)) {
            pager.currentItem = page
            settleMap()
            screenshot(activity, "map-options-$page")
            val rows = activity.findShown(RecyclerView::class.java, list)!!
            assertTrue(rows.childCount > 2)
            // The second row starts at or below the first one's bottom, so the rows are stacked
            // rather than drawn over each other.
            assertTrue(rows.getChildAt(1).top >= rows.getChildAt(0).bottom)
        }
        // The legend's symbol stands beside its name.
        val row = activity.findShown(RecyclerView::class.java, R.id.legendRecyclerView)!!.getChildAt(1)
        // The right edge of iconHeavy is at or left of the header text's left edge, so the symbol
        // sits to the left of the name.
        assertTrue(row.findViewById<View>(R.id.iconHeavy).right <= row.findViewById<View>(R.id.headerTextView).left)
    }

    @Test
    fun regionChoiceIsKeptInThePreferences() {
        val (activity, fragment) = startMapScreen()
        fragment.binding!!.incidentListButton.performClick()
        waitFor { fragment.subViewHelper.incidentListView != null }
        fragment.subViewHelper.incidentListView!!.binding.tabLayout.getTabAt(1)!!.select()
        waitFor { activity.findShown(View::class.java, R.id.regionButton) != null }
        activity.findShown(View::class.java, R.id.regionButton)!!.performClick()
        waitFor { activity.findShown(RegionFilterView::class.java) != null }
        val regions = activity.findShown(RegionFilterView::class.java)!!
        regions.findViewById<CheckBox>(R.id.regionHunterCheckBox).isChecked = false
        regions.findViewById<View>(R.id.applyBtn).performClick()
        // The defaults passed are the opposite of the expected values, so a missing key fails
        // these checks.
        assertFalse(e.f.prefs.getBoolean("PREF_HUNTER", true))
        assertTrue(e.f.prefs.getBoolean("PREF_SYDNEY", false))
        assertFalse(e.f.regionModel.isRegionHunterSelected)
    }

    @Test
    fun emergencyButtonListsTheEmergenciesAndHidesWithoutThem() {
        val (activity, fragment) = startMapScreen()
        val button = fragment.binding!!.emergencyBannerButton
        waitFor { button.visibility == View.VISIBLE }
        button.performClick()
        waitFor { activity.findShown(EmergencyBannerView::class.java) != null }
        val list = activity.findShown(EmergencyBannerView::class.java)!!.findViewById<RecyclerView>(R.id.emergencyBannerList)
        assertEquals(2, list.adapter!!.itemCount)
        settleMap()
        screenshot(activity, "emergencies")

        // An empty emergency feed, as the app's banner callback receives it.
        ListResultCallback(e.o, 0).onSuccess(emptyList())
        // Visibility is read without waiting, so the callback must apply the empty result
        // synchronously.
        assertEquals(View.GONE, button.visibility)
    }
}
