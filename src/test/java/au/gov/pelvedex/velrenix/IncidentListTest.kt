/*
 * Checks the incident list opened from the map: its three tabs, nearest-first sorting and its
 * persistence, and the place search with its typing delay. startMap marks the first run done,
 * waits until the map presenter holds feed items and keeps the map fragment for the later steps.
 * openList opens the list and visits every tab, so each page view is built. rows then measures a
 * page's RecyclerView at 1080 by 20000 px so that every row is bound and readable. overlay
 * searches the overlay layout for the sort panel or the search panel by class.
 */
package au.gov.pelvedex.velrenix

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.incident.IncidentListSortingView
import au.gov.pelvedex.velrenix.incident.IncidentListView
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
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

/** The incident list, its sorting and the place search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IncidentListTest {

    /**
     * Both are set by startMap and read by every helper below, so startMap runs first in each
     * test.
     */
    private lateinit var activity: MainActivity
    private lateinit var mapFragment: LTMapFragment

    @Before
    fun server() {
        // Read for its side effect alone, before any activity is built.
        StubServer.url
    }

    private fun startMap() {
        markFirstRunDone()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? LTMapFragment)?.presenter?.items?.isNotEmpty() == true
        }
        mapFragment = host.childFragmentManager.primaryNavigationFragment as LTMapFragment
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun openList(): List<IncidentListView?> {
        mapFragment.binding!!.incidentListButton.performClick()
        settle()
        // pageState gives the tab count and, once the loop below has visited each page, the page
        // views.
        val pages = mapFragment.subViewHelper.incidentListView!!.pageState!!
        // Each page is built when the pager lays it out; the pager keeps its neighbours.
        val pager = mapFragment.subViewHelper.incidentListView!!.binding.viewPager
        for (page in 0 until pages.count) {
            pager.currentItem = page
            settle()
        }
        // Returning to tab 0 leaves All incidents on screen, which the tests use first.
        pager.currentItem = 0
        settle()
        return pages.views
    }

    /** The addresses of the rows a page's list shows, top to bottom. */
    private fun rows(page: IncidentListView): List<String> {
        val list = page.binding.incidentListView
        // A 20000 px height is taller than all the rows here together, so every row is laid out
        // and has a view holder; any row left unbound would be dropped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Rows without an addressTv, such as the header, are dropped, so the result holds
        // addresses only.
        return (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.addressTv)?.text?.toString()
        }
    }

    private fun header(page: IncidentListView): View {
        // Lays the list out first so the header's holder exists at position 0.
        rows(page)
        return page.binding.incidentListView.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** The overlay of the given type that is on screen, if any. */
    private inline fun <reified T : View> overlay(): T? = find(activity.findViewById(R.id.overlayLayout), T::class.java)

    /**
     * The view itself is tested before its children, and the first match in depth-first order
     * wins.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun giveLocation(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The provider is enabled on every call, before the fix is injected.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
        settle()
    }

    /**
     * Addresses as the rows show them, used to compare lists by text.
     */
    private val crash = "Harbour Road at Market Lane"
    private val roadwork = "Quay Street between Bridge Lane"
    private val hazard = "Ridge Street near Hill Lane"
    private val futureRoadwork = "Canal Road at Mill Street"

    @Test
    fun listButtonShowsTheFeedInTheThreeTabs() {
        startMap()
        // Following one incident before the list opens gives the third tab a count of one and a
        // single row.
        e.f.addFollowing("stub-hazard-1", "token-1")
        val pages = openList()
        screenshot(activity, "incident-list")
        val tabs = mapFragment.subViewHelper.incidentListView!!.binding.tabLayout
        assertEquals(listOf("All incidents", "Regions", "Following (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // All: the incidents the map shows (no cameras, nothing ended).
        assertEquals(setOf(crash, roadwork, hazard, futureRoadwork), rows(pages[0]!!).toSet())
        // Regions: every feed incident in the chosen regions (Sydney, the default).
        assertTrue(rows(pages[1]!!).containsAll(listOf(crash, roadwork, hazard, futureRoadwork)))
        assertEquals(listOf(hazard), rows(pages[2]!!))
    }

    @Test
    fun nearestSortOrdersByDistanceAndIsKeptAfterARestart() {
        val app = RuntimeEnvironment.getApplication()
        // Sorting by distance needs a location, so permission is granted before the map starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startMap()
        // In Marrickville: the future roadwork is nearest, then Glebe, then the two in the city.
        giveLocation(-33.9173, 151.1560)
        val all = openList()[0]!!
        // sortLayout lives in the list's header row.
        header(all).findViewById<View>(R.id.sortLayout).performClick()
        settle()
        val sorter = overlay<IncidentListSortingView>()!!
        sorter.binding.nearestLayout.performClick()
        settle()
        // The two options are exclusive, so choosing nearest must uncheck recently updated.
        assertTrue(sorter.binding.nearestRadioButton.isChecked && !sorter.binding.recentlyUpdatedRadioButton.isChecked)
        screenshot(activity, "incident-list-sort")
        // The header's right action applies the choice, and the same page is then read again.
        sorter.binding.headerLayout.rightActionButton.performClick()
        settle()
        assertEquals(listOf(futureRoadwork, hazard, roadwork, crash), rows(all))

        // A restart builds the sort settings again from the stored choice.
        (app as VelreNixApplication).onCreate()
        // The restored settings must equal SortSettings(true, false), matching nearest checked and
        // recently updated unchecked.
        assertEquals(sorting.SortSettings(true, false), e.m.payload)
    }

    @Test
    fun placeSearchListsMatchesSaysWhenNoneAndMovesTheMap() {
        startMap()
        // The search field sits in the list header, and clicking it opens the place search
        // overlay.
        header(openList()[0]!!).findViewById<View>(R.id.searchEditText).performClick()
        settle()
        val search = overlay<SearchPlacesView>()!!
        val field = search.findViewById<TextView>(R.id.searchPlacesEditText)
        val results = search.findViewById<RecyclerView>(R.id.resultsListView)
        // Reads the primary text of the visible result rows and skips rows that have none.
        fun shown() = (0 until results.childCount).mapNotNull { results.getChildAt(it).findViewById<TextView?>(R.id.primaryTextView)?.text?.toString() }

        field.text = "zzzz"
        // Idling the full 500 ms lets the query go out, after which the error text is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { search.findViewById<TextView>(R.id.errorTextView).text.isNotEmpty() }
        assertEquals(activity.getString(R.string.no_results, "zzzz"), search.findViewById<TextView>(R.id.errorTextView).text.toString())

        field.text = "Central"
        // Nothing is searched until the typing has paused for 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // After only 400 ms the old message still shows, because the new query has not yet run.
        assertEquals(activity.getString(R.string.no_results, "zzzz"), search.findViewById<TextView>(R.id.errorTextView).text.toString())
        // The remaining 100 ms completes the 500 ms pause, so the search for Central now runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { shown().contains("Central Station") }
        screenshot(activity, "place-search")

        (0 until results.childCount).map { results.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.primaryTextView)?.text?.toString() == "Central Station" }.performClick()
        // The camera target must come within 0.001° of −33.8830, 151.2065, about 110 m north to
        // south.
        waitFor { mapFragment.map.cameraPosition.target.let { Math.abs(it.latitude + 33.8830) < 1e-3 && Math.abs(it.longitude - 151.2065) < 1e-3 } }
    }
}
