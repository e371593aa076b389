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

/** Issue 10: the incident list (J19), its sorting (J20) and the place search (J21). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IncidentListTest {

    private lateinit var activity: MainActivity
    private lateinit var mapFragment: LTMapFragment

    @Before
    fun server() {
        StubServer.url
    }

    private fun startMap() {
        e.f.editor.putBoolean("PREF_TERMS_ACCEPTED", true).putBoolean("PREF_ONBOARDING_VALIDATED", true)
            .putBoolean("PREF_PERMISSION_FINALISED", true).commit()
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
        val pages = mapFragment.subViewHelper.incidentListView!!.pageState!!
        // Each page is built when the pager lays it out; the pager keeps its neighbours.
        val pager = mapFragment.subViewHelper.incidentListView!!.binding.viewPager
        for (page in 0 until pages.count) {
            pager.currentItem = page
            settle()
        }
        pager.currentItem = 0
        settle()
        return pages.views
    }

    /** The headlines of the rows a page's list shows, top to bottom. */
    private fun rows(page: IncidentListView): List<String> {
        val list = page.binding.incidentListView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.propertyDisplayNameTv)?.text?.toString()
        }
    }

    private fun giveLocation(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }

    @Test
    fun listButtonShowsTheFeedInTheThreeTabs() {
        startMap()
        e.f.addFollowing("stub-hazard-1", "token-1")
        val pages = openList()
        screenshot(activity, "incident-list")
        val tabs = mapFragment.subViewHelper.incidentListView!!.binding.tabLayout
        println("tabs: " + (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        pages.forEachIndexed { index, page -> println("page $index: " + page?.let { rows(it) }) }
    }
}
