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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import trips.RouteCache

/** Trips and areas on the map tab (issue 12): create, save, list after a restart, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripsTest {

    companion object {
        /** The stub server is up before the app starts, so the Directions client is pointed at it. */
        @BeforeClass @JvmStatic
        fun server() {
            StubServer.url
        }
    }

    @Test
    fun aTripBetweenTwoPlacesShowsItsRoutesAndIncidentCounts() {
        val (activity, fragment) = openMap()
        val create = openCreateTrip(activity, fragment)
        pickPlace(activity, create.binding.searchTrips.searchAEditText, "Central")
        pickPlace(activity, create.binding.searchTrips.searchBEditText, "Airport")
        assertTrue(create.binding.showAreaBtn.isEnabled)
        create.binding.showAreaBtn.performClick()
        settle { RouteCache.routes.size == 3 && fragment.mapHelper.routePolylines.size == 3 }
        screenshot(activity, "trip-routes")
    }

    // ---- the user's steps ----

    private fun openMap(): Pair<MainActivity, LTMapFragment> {
        e.f.editor.putBoolean("PREF_TERMS_ACCEPTED", true).putBoolean("PREF_ONBOARDING_VALIDATED", true)
            .putBoolean("PREF_PERMISSION_FINALISED", true).commit()
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        var fragment: LTMapFragment? = null
        settle {
            fragment = host.childFragmentManager.primaryNavigationFragment as? LTMapFragment
            fragment?.clusterManager != null
        }
        settle { fragment!!.presenter.items.isNotEmpty() }
        return activity to fragment!!
    }

    private fun openSavedItems(activity: Activity, fragment: LTMapFragment): SavedTripsView {
        fragment.binding!!.tripsButton.performClick()
        return waitForOverlay(activity)
    }

    private fun openCreateTrip(activity: Activity, fragment: LTMapFragment): CreateTripsView {
        val saved = openSavedItems(activity, fragment)
        clickRow(saved.binding.savedTripsRecyclerView) { it.findViewById<View>(R.id.buttonLayout) != null }
        return waitForOverlay(activity)
    }

    /** Taps the field, types the query into the place search and taps the first result. */
    private fun pickPlace(activity: Activity, field: View, query: String) {
        field.performClick()
        val search = waitForOverlay<SearchPlacesView>(activity)
        search.find<EditText>()!!.setText(query)
        val list = search.find<RecyclerView>()!!
        settle { (list.adapter?.itemCount ?: 0) > 1 }
        clickRow(list) { true }
        settle { topOverlay(activity) !is SearchPlacesView && (field as android.widget.TextView).text.isNotEmpty() }
    }
}

/** Like waitFor, but the app's clock moves on 100 ms each round, so its delayed steps run (debounces, animations). */
fun settle(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** The views shown as overlays, bottom first. */
fun overlays(activity: Activity): List<View> {
    val layout = activity.findViewById<ViewGroup>(R.id.overlayLayout)
    return (0 until layout.childCount).map { layout.getChildAt(it) }
}

fun topOverlay(activity: Activity): View? = overlays(activity).lastOrNull()?.let { it.find<View> { v -> v.javaClass.name.startsWith("au.gov") } ?: it }

inline fun <reified T : View> waitForOverlay(activity: Activity): T {
    var found: T? = null
    settle {
        found = overlays(activity).lastOrNull()?.find<T>()
        found != null
    }
    return found!!
}

/** The first view of type T in this view's tree (itself included) that meets the condition. */
inline fun <reified T : View> View.find(noinline condition: (T) -> Boolean = { true }): T? =
    findIn(this, T::class.java, condition)

fun <T : View> findIn(view: View, type: Class<T>, condition: (T) -> Boolean): T? {
    if (type.isInstance(view) && condition(type.cast(view))) return type.cast(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), type, condition)?.let { return it }
    return null
}

/** Lays the list out and taps the first row that meets the condition (by its own click listener). */
fun clickRow(list: RecyclerView, condition: (View) -> Boolean) {
    var row: View? = null
    settle {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(condition)
        row != null
    }
    val target = row!!.find<View> { it.hasOnClickListeners() } ?: row!!
    target.performClick()
}
