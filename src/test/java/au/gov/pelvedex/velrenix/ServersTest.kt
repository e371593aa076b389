package au.gov.pelvedex.velrenix

import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import com.bumptech.glide.e
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServersTest {
    @Before
    fun server() {
        StubServer.url
    }

    @Test
    fun explore() {
        e.f.editor.putBoolean("PREF_TERMS_ACCEPTED", true).putBoolean("PREF_ONBOARDING_VALIDATED", true)
            .putBoolean("PREF_PERMISSION_FINALISED", true).commit()
        val main = try { Robolectric.buildActivity(MainActivity::class.java).setup().get() } catch (t: Throwable) { t.printStackTrace(); throw t }
        waitFor { TrafficDataManager.allIncidentList.isNotEmpty() }
        for (i in TrafficDataManager.allIncidentList) {
            println("ITEM ${i.id} type=${i.incidentType} closed=${i.closed} future=${i.futureIncident} major=${i.isMajor} camera=${i.isCamera} council=${i.isCouncilSupplied} weblinks=${i.properties.webLinks} lanes=${i.roads.map { it.impactedLanes }} start=${i.properties.startDate} url=${i.url} org=${i.properties.organisation}")
        }
        val mc = e.o.mapController
        println("MC $mc")
        println("LGAS ${mc?.getLgaItems()}")
    }
}
