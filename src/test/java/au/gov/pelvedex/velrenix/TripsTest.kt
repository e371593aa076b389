/*
 * Robolectric tests of trips and areas on the map tab, together with TripSteps, the base class
 * whose methods perform the user's taps for these tests and the trip alert tests. openMap builds
 * MainActivity and waits for the map fragment. createTrip, openCreateTrip and pickPlace walk the
 * overlays added to overlayLayout, and waitForOverlay and topOverlay look only at its last child.
 * Every wait polls through settle, which steps the app's clock, while Thread.sleep passes wall
 * time. A restart is played by assigning a new TripRepository to e.j and building a second
 * activity, and results are checked in RouteCache, AreaHolder, e.j and a freshly built
 * TripRepository.
 */
package au.gov.pelvedex.velrenix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import au.gov.pelvedex.velrenix.trips.CreateTripsView
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import android.app.AlertDialog
import app.network.callback.TripRepository
import au.gov.pelvedex.velrenix.trips.SaveTripView
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import trips.RouteCache

/** Trips and areas on the map tab: create, save, list after a restart, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripsTest : TripSteps() {

    @Test
    fun aTripBetweenTwoPlacesShowsItsRoutesAndIncidentCounts() {
        val (activity, fragment) = openMap()
        val detail = createTrip(activity, fragment, "Town Hall", "Ferry Wharf")
        // Up to three routes are drawn, each with the incidents along it counted in the sheet.
        assertEquals(3, fragment.mapHelper.routePolylines.size)
        assertTrue(RouteCache.routes.all { it.incidentCount >= 1 })
        val header = row(detail.binding.recyclerView, R.id.numberIncidentsTextView) as android.widget.TextView
        // The header must hold the first route's count followed by " incident", which also matches
        // a plural; on failure the message is the header's own text.
        assertTrue(header.text.toString(), header.text.contains("${RouteCache.routes[0].incidentCount} incident"))
        shoot(activity, "trip-routes")
    }

    @Test
    fun aNamedTripIsListedAfterARestartAndCanBeDeleted() {
        val (activity, fragment) = openMap()
        val detail = createTrip(activity, fragment, "Central", "Airport")
        row(detail.binding.recyclerView, R.id.saveButtonLayout).performClick()
        val save = waitForOverlay<SaveTripView>(activity)
        // Save is only possible with a name that is not blank.
        assertFalse(save.binding.saveTripBtn.isEnabled)
        // Three spaces are not empty but blank, so the button must go by the trimmed text.
        save.binding.saveTripEditText.setText("   ")
        assertFalse(save.binding.saveTripBtn.isEnabled)
        save.binding.saveTripEditText.setText("Work")
        assertTrue(save.binding.saveTripBtn.isEnabled)
        save.binding.saveTripBtn.performClick()
        // This waits until e.j.routes holds a route named Work before the restart replaces e.j.
        settle { e.j.routes.any { it.routeData.routeName == "Work" } }

        // A restart reads the saved trip back from the database and lists it.
        e.j = TripRepository(RuntimeEnvironment.getApplication() as VelreNixApplication)
        val (activity2, fragment2) = openMap()
        val saved = openSavedItems(activity2, fragment2)
        assertEquals("Close", saved.binding.headerLayout.rightActionButton.text.toString())
        val listed = row(saved.binding.savedTripsRecyclerView, R.id.routeNameTextView) as android.widget.TextView
        // startsWith leaves room for whatever the row shows after the name.
        assertTrue(listed.text.toString(), listed.text.startsWith("Work"))
        shoot(activity2, "saved-items")

        // Opened from the list, it can be deleted, and stays deleted.
        clickRow(saved.binding.savedTripsRecyclerView) { it.findViewById<View>(R.id.routeNameTextView) != null }
        // The detail sheet is looked up in the fragment's view tree rather than among the
        // overlays.
        val detail2 = fragment2.view!!.find<TripsDetailView>()!!
        row(detail2.binding.recyclerView, R.id.deleteButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { e.j.routes.isEmpty() }
        // A TripRepository built after the wait must also be empty, so the deletion reached the
        // database and not only e.j.
        assertTrue(TripRepository(RuntimeEnvironment.getApplication() as VelreNixApplication).routes.isEmpty())
    }

    @Test
    fun anAreaListsTheIncidentsInsideItAndIsSavedEditedAndDeleted() {
        val (activity, fragment) = openMap()
        val saved = openSavedItems(activity, fragment)
        // The create-area row is matched by the first TextView in it that shows the create_area
        // text.
        clickRow(saved.binding.savedTripsRecyclerView) { row -> row.find<android.widget.TextView> { it.text == activity.getString(R.string.create_area) } != null }
        val create = waitForOverlay<CreateAreasView>(activity)
        assertFalse(create.findViewById<View>(R.id.showAreaBtn).isEnabled)
        pickPlace(activity, create.findViewById<View>(R.id.centreLocationEditText), "Town Hall")
        create.findViewById<android.widget.SeekBar>(R.id.seekBar).progress = 1
        // Progress 1 must read as seekBar_text formatted with 2, the 2 km radius that the incident
        // check below relies on.
        assertEquals(activity.getString(R.string.seekBar_text, 2), create.findViewById<android.widget.TextView>(R.id.radiusTextView).text.toString())
        create.findViewById<View>(R.id.showAreaBtn).performClick()
        // The sheet lists the open incidents within 2 km of the place, and not the camera 20 km away.
        val detail = fragment.view!!.find<TripsDetailView>()!!
        // The wait is for both the shown sheet and a filled AreaHolder.area.incidentList, since
        // either may come first.
        settle { detail.isShown && AreaHolder.area.incidentList.isNotEmpty() }
        val inside = AreaHolder.area.incidentList.map { it.item.id }
        // On failure the message is the list of ids found.
        assertTrue(inside.toString(), "stub-crash-1" in inside && "stub-camera-3" !in inside)
        shoot(activity, "area-detail")

        row(detail.binding.recyclerView, R.id.saveButtonLayout).performClick()
        val save = waitForOverlay<SaveTripView>(activity)
        save.binding.saveTripEditText.setText("Home")
        save.binding.saveTripBtn.performClick()
        // This waits until e.j holds a single area named Home; a fresh TripRepository must then
        // count exactly one, so a duplicate save would fail.
        settle { e.j.areas.singleOrNull()?.areaName == "Home" }
        assertEquals(1, TripRepository(RuntimeEnvironment.getApplication() as VelreNixApplication).areas.size)

        // Edit opens the form on the saved area's place and radius.
        Thread.sleep(1600)
        // The pause before this tap passes wall time between the save and the edit, which settle's
        // clock steps do not.
        row(detail.binding.recyclerView, R.id.editButton).performClick()
        val edit = waitForOverlay<CreateAreasView>(activity)
        assertEquals(activity.getString(R.string.edit_area), edit.findViewById<android.widget.TextView>(R.id.header_text_view).text.toString())
        // Progress 1 is the radius saved with the area.
        assertEquals(1, edit.findViewById<android.widget.SeekBar>(R.id.seekBar).progress)
        // Cancel closes the form and leaves the detail sheet showing for the delete row.
        edit.findViewById<View>(R.id.headerCancelButton).performClick()

        row(detail.binding.recyclerView, R.id.deleteButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { e.j.areas.isEmpty() }
        assertTrue(TripRepository(RuntimeEnvironment.getApplication() as VelreNixApplication).areas.isEmpty())
    }
}

/** The user's steps on the trip and area screens, shared by the trips and trip alerts tests. */
abstract class TripSteps {
    companion object {
        /** The stub server is up before the app starts, so the Directions client is pointed at it. */
        @BeforeClass @JvmStatic
        fun server() {
            // The value is discarded; only the read of StubServer.url matters here.
            StubServer.url
        }
    }


    fun openMap(): Pair<MainActivity, LTMapFragment> {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first tab's NavHostFragment carries the tag bottomNavigation#0, and the map is its
        // primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        var fragment: LTMapFragment? = null
        settle {
            // The fragment is read again each round, since it may not exist yet; a set
            // clusterManager marks it as ready.
            fragment = host.childFragmentManager.primaryNavigationFragment as? LTMapFragment
            fragment?.clusterManager != null
        }
        // A second wait, until the presenter has items, makes each test begin with something on
        // the map.
        settle { fragment!!.presenter.items.isNotEmpty() }
        return activity to fragment!!
    }

    /** Creates a trip from the saved-items list between two places and waits for its detail sheet. */
    fun createTrip(activity: Activity, fragment: LTMapFragment, from: String, to: String): TripsDetailView {
        val create = openCreateTrip(activity, fragment)
        pickPlace(activity, create.binding.searchTrips.searchAEditText, from)
        pickPlace(activity, create.binding.searchTrips.searchBEditText, to)
        // Show must already be enabled once both places are filled.
        assertTrue(create.binding.showAreaBtn.isEnabled)
        shoot(activity, "create-trip")
        create.binding.showAreaBtn.performClick()
        // This waits for both the cached routes and the drawn polylines, so callers can assert on
        // either.
        settle { RouteCache.routes.isNotEmpty() && fragment.mapHelper.routePolylines.isNotEmpty() }
        val detail = fragment.view!!.find<TripsDetailView>()!!
        settle { detail.isShown }
        return detail
    }

    fun openSavedItems(activity: Activity, fragment: LTMapFragment): SavedTripsView {
        fragment.binding!!.tripsButton.performClick()
        return waitForOverlay(activity)
    }

    fun openCreateTrip(activity: Activity, fragment: LTMapFragment): CreateTripsView {
        val saved = openSavedItems(activity, fragment)
        // The create-trip row is the first one holding buttonLayout.
        clickRow(saved.binding.savedTripsRecyclerView) { it.findViewById<View>(R.id.buttonLayout) != null }
        return waitForOverlay(activity)
    }

    /** Taps the field, types the query into the place search and taps the first result. */
    fun pickPlace(activity: Activity, field: View, query: String) {
        // A person takes a moment between taps (the form ignores taps within 1.5 s of wall time).
        Thread.sleep(1600)
        field.performClick()
        val search = waitForOverlay<SearchPlacesView>(activity)
        search.find<EditText>()!!.setText(query)
        val list = search.find<RecyclerView>()!!
        // More than one row, not just any, must be present before a result is picked.
        settle { (list.adapter?.itemCount ?: 0) > 1 }
        // This taps the first row whose text contains the query, not simply the first row.
        clickRow(list) { row -> row.find<android.widget.TextView> { it.text.contains(query) } != null }
        // The pick is done when the search has left the top and the field shows the place; field
        // must be a TextView for the cast.
        settle { topOverlay(activity) !is SearchPlacesView && (field as android.widget.TextView).text.isNotEmpty() }
    }

    /** Saves the screen once the overlays' show animations (which start at their first drawing) have ended. */
    fun shoot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The bitmap is drawn into and then discarded; only the draw call matters.
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // One second of main-looper time lets the started animations run to their end before the
        // screenshot.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screenshot(activity, name)
    }

    /** Like waitFor, but the app's clock moves on 100 ms each round, so its delayed steps run (debounces, animations). */
    fun settle(condition: () -> Boolean) = waitFor(java.time.Duration.ofMillis(100), condition)

    /** The views shown as overlays, bottom first. */
    fun overlays(activity: Activity): List<View> {
        val layout = activity.findViewById<ViewGroup>(R.id.overlayLayout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }
    }

    /**
     * This returns the first view under the top overlay, itself included, whose class name starts
     * with au.gov, else the overlay itself; a wrapper of another package is thus passed over.
     */
    fun topOverlay(activity: Activity): View? = overlays(activity).lastOrNull()?.let { it.find<View> { v -> v.javaClass.name.startsWith("au.gov") } ?: it }

    inline fun <reified T : View> waitForOverlay(activity: Activity): T {
        var found: T? = null
        settle {
            // Only the last overlay is searched, so a T lower in the stack is never returned; the
            // wait lasts until T is on top.
            found = overlays(activity).lastOrNull()?.find<T>()
            found != null
        }
        return found!!
    }

    /** The first view of type T in this view's tree (itself included) that meets the condition. */
    inline fun <reified T : View> View.find(noinline condition: (T) -> Boolean = { true }): T? =
        findIn(this, T::class.java, condition)

    fun <T : View> findIn(view: View, type: Class<T>, condition: (T) -> Boolean): T? {
        // The search is depth-first with each parent before its children, so the first match in
        // tree order wins and a matching parent hides matching children.
        if (type.isInstance(view) && condition(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), type, condition)?.let { return it }
        return null
    }

    /** Gives the first view with this id in its rows. */
    fun row(list: RecyclerView, id: Int): View {
        var found: View? = null
        settle {
            // Only laid-out children are searched, so a row scrolled out of view is never found
            // and settle keeps waiting.
            found = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(id) }
            found != null
        }
        return found!!
    }

    /** Taps the first row that meets the condition (by its own click listener). */
    fun clickRow(list: RecyclerView, condition: (View) -> Boolean) {
        var row: View? = null
        settle {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(condition)
            row != null
        }
        // The tap goes to the first view in the row, itself included, that has a click listener,
        // else to the row itself.
        val target = row!!.find<View> { it.hasOnClickListeners() } ?: row!!
        target.performClick()
    }
}
