/*
 * Calls the app's network commands and static managers directly against the stub server and checks
 * what comes back. The traffic feed reaches a MapController that listens to TrafficDataManager,
 * and the app status reaches a listener that records every update. One-off requests go through
 * send, which runs a command with a Result callback and waits until that callback records a code.
 * Because the managers are reached statically, @After stops their polling and removes both
 * listeners so nothing carries into the next test. failing points the commands at an address that
 * answers 500 and restores the normal address afterward.
 */
package au.gov.pelvedex.velrenix

import android.os.Looper
import androidx.constraintlayout.core.state.a_2
import app.velrenix.map.MapController
import app.velrenix.map.RouteData
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.laframework.store.BaseStoreAction.getNextActionId
import au.gov.pelvedex.velrenix.network.emergency.GetEmergencyBannerCommand
import au.gov.pelvedex.velrenix.network.maintenance.AppStatus
import au.gov.pelvedex.velrenix.network.maintenance.MaintenanceManager
import au.gov.pelvedex.velrenix.network.pushnotification.DeviceDetails
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.AddIncidentNotificationCommand
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.IncidentResponse
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.RemoveIncidentNotificationCommand
import au.gov.pelvedex.velrenix.network.pushnotification.areas.GetAreaNotificationDetailsCommand
import au.gov.pelvedex.velrenix.network.pushnotification.areas.UpdateAreaNotificationCommand
import au.gov.pelvedex.velrenix.network.pushnotification.trips.GetTripNotificationDetailsCommand
import au.gov.pelvedex.velrenix.network.pushnotification.trips.UpdateTripNotificationCommand
import au.gov.pelvedex.velrenix.network.trafficdata.GetUserAlertCommand
import au.gov.pelvedex.velrenix.network.trafficdata.SavedNotifications
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.LocationViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import app.alerts.ListResultCallback
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse
import com.bumptech.glide.e
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's servers (stubs/StubServer.java): traffic feed polling, councils, alert subscriptions, push token sync, app status. */
@RunWith(RobolectricTestRunner::class)
class ServersTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh, empty
     * controller.
     */
    private val map = MapController()
    /**
     * Holds every status the listener is given, in order and including null, so a test can check
     * both the count of updates and the last one.
     */
    private val told = mutableListOf<AppStatus?>()
    private val maintenance = object : MaintenanceManager.MaintenanceListener {
        override fun appStatusUpdated(appStatus: AppStatus?) { told += appStatus }
    }

    @Before
    fun server() {
        StubServer.url
    }

    @After
    fun stop() {
        TrafficDataManager.stopPolling()
        TrafficDataManager.removeListener(map)
        MaintenanceManager.stop()
        MaintenanceManager.removeListener(maintenance)
    }

    /**
     * A code of 0 means no answer yet. onSuccess records 200 whatever the HTTP status was, and
     * onError records the server's code. An error reported with code 0 would leave send waiting.
     */
    private class Result<T : BaseViewModel> : GenericCommandPlainCallback<T>() {
        var value: T? = null
        var code = 0
        override fun onSuccess(viewModel: T) { value = viewModel; code = 200 }
        override fun onError(viewModel: T?, errorMessage: String, responseCode: Int) { code = responseCode }
    }

    /**
     * The command is built from a factory so it can take this Result as its callback. execute does
     * not block, so the wait on the code ends the call.
     */
    private fun <T : BaseViewModel> send(command: (Result<T>) -> RESTCommand): Result<T> {
        val result = Result<T>()
        command(result).execute()
        waitFor { result.code != 0 }
        return result
    }

    /**
     * The !! assumes the alert fetch succeeds. A failed fetch throws here instead of returning an
     * empty list.
     */
    private fun serverAlerts(): SavedNotifications =
        send<SavedNotifications> { GetUserAlertCommand(getNextActionId(), DeviceDetails("token", "model", "Android", "15", e.l.token, "UTC"), it) }.value!!

    @Test
    fun feedAndCouncilsReachTheMapEveryMinute() {
        // Before any feed arrives, no council reads as participating.
        assertFalse(map.getLgaItems().any { it.isParticipating })
        TrafficDataManager.addListener(map)
        TrafficDataManager.startPolling()
        // Both the eight feed items and the council list must have arrived before the checks below
        // run.
        waitFor { map.items.size == 8 && map.participatingLgas != null }
        assertEquals(listOf(true, true, true), map.getLgaItems().map { it.isParticipating })
        assertEquals(8, e.k.allIncidents.size)

        // Each pass empties the items and moves the clock 60 seconds. The list can only refill
        // through a new poll, which shows the poll repeats every minute, twice here.
        repeat(2) {
            map.items = emptyList()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            waitFor { map.items.size == 8 }
        }
    }

    @Test
    fun everySampleItemMaps() {
        TrafficDataManager.addListener(map)
        TrafficDataManager.startPolling()
        waitFor { map.items.size == 8 }
        val items = map.items.associateBy { it.id }
        assertEquals(listOf("stub-crash-1"), map.getMajorIncidents().map { it.id })
        assertEquals("2 of 3 lanes closed", items["stub-crash-1"]!!.roads[0].impactedLanes[0].closedLanes)
        assertTrue(items["stub-breakdown-ended"]!!.closed)
        assertTrue(items["stub-roadwork-future"]!!.futureIncident)
        // A lane object without numberOfLanes reads as no lanes.
        assertEquals(emptyList<String>(), items["stub-roadwork-future"]!!.roads[0].impactedLanes[0].numberOfLanes)
        assertEquals("More information", items["stub-roadwork-1"]!!.properties.webLinks[0].linkText)
        assertEquals("Harbourside Council", items["stub-hazard-1"]!!.properties.organisation.name)
        assertTrue(items["stub-hazard-1"]!!.isCouncilSupplied)
        val cameras = map.items.filter { it.isCamera }
        assertEquals(3, cameras.size)
        // Camera image URLs point under the stub server's /images/ path.
        assertTrue(cameras.all { it.url.startsWith(StubServer.url + "/images/") })
        // Cameras and closed items stay in items but are left out of displayItems.
        assertFalse(map.displayItems.any { it.isCamera || it.closed })

        e.o.listener = map
        GetEmergencyBannerCommand(getNextActionId(), ListResultCallback(e.o, 0)).execute()
        // The emergency banner command reports its two entries through pendingItems.
        waitFor { map.pendingItems.size == 2 }
        assertTrue(map.pendingItems.all { it.properties.isValid() })
    }

    @Test
    fun tripAreaAndIncidentSubscriptionsArePutReadAndDeleted() {
        val schedule = mutableListOf(Schedule(listOf("MON", "FRI"), "06:30:00", "08:00:00"))
        val trip = RouteViewModel(0, LocationViewModel("Home", LatLng(-33.87, 151.21)), LocationViewModel("Work", LatLng(-33.81, 151.0)),
            null, false, false, RouteData(routeName = "Commute"), "servers-trip")
        val put = send<Route> { UpdateTripNotificationCommand(getNextActionId(), e.l.token, trip, true, schedule, it) }.value!!
        val got = send<Route> { GetTripNotificationDetailsCommand(getNextActionId(), e.l.token, trip, it) }.value!!
        // Reading the trip back returns exactly what the put returned.
        assertEquals(put, got)
        assertEquals(listOf(-33.87, 151.21), got.routeInfo.startLatLong)
        assertEquals(schedule, got.schedule)
        assertEquals("Commute", got.name)
        val deleted = Result<GenericResponse>()
        e.l.deleteTripNotification(trip.notificationId, deleted)
        waitFor { deleted.code != 0 }
        assertEquals(200, deleted.code)
        // A 404 once the trip is deleted shows the delete reached the server.
        assertEquals(404, send<Route> { GetTripNotificationDetailsCommand(getNextActionId(), e.l.token, trip, it) }.code)

        val area = AreaViewModel(0, LatLng(-33.9, 151.1), 5000, "Newtown", "Gym", notificationId = "servers-area")
        send<Area> { UpdateAreaNotificationCommand(getNextActionId(), e.l.token, area, false, schedule, it) }
        val gotArea = send<Area> { GetAreaNotificationDetailsCommand(getNextActionId(), e.l.token, area, it) }.value!!
        // The area stored on the server must equal the app's own conversion of the same area,
        // schedule and flag.
        assertEquals(area.toNotificationObject(false, schedule), gotArea)

        val incident = send<IncidentResponse> { AddIncidentNotificationCommand(getNextActionId(), e.l.token, "stub-crash-1", "servers-incident", it) }
        assertEquals("stub-crash-1", incident.value!!.incidentId)
        // The incident subscription becomes visible in the device's server alert list, and after
        // removal it is gone.
        assertTrue(serverAlerts().incidents.any { it.alertUUID == "servers-incident" && it.incidentId == "stub-crash-1" })
        assertEquals(200, send<IncidentResponse> { RemoveIncidentNotificationCommand(getNextActionId(), e.l.token, "stub-crash-1", "servers-incident", it) }.code)
        assertFalse(serverAlerts().incidents.any { it.alertUUID == "servers-incident" })
    }

    @Test
    fun mainScreenHandsThePushTokenRequestToItsListener() {
        markFirstRunDone()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            // Without Play services the real FirebaseMessaging fails the token task; the listener says so.
            waitFor { ShadowLog.getLogsForTag("MainActivity").any { it.msg.contains("no push token") } }
        } finally {
            // The activity is torn down even when the wait fails, so it cannot outlive the test.
            main.pause().stop().destroy()
        }
    }

    @Test
    fun pushTokenIsRegisteredAndTheServerAlertsAreSynced() {
        // Builds a mismatch on purpose. servers-kept is stored both locally and on the server,
        // servers-stale only locally, and servers-orphan only on the server.
        val kept = e.j.insertArea(AreaViewModel(0, LatLng(-33.9, 151.1), 2000, "Newtown", notificationId = "servers-kept"), "Gym")
        e.j.insertArea(AreaViewModel(0, LatLng(-33.8, 151.2), 2000, "Mosman", notificationId = "servers-stale"), "Beach")
        val orphan = AreaViewModel(0, LatLng(-33.7, 151.3), 2000, "Manly", "Old", notificationId = "servers-orphan")
        send<Area> { UpdateAreaNotificationCommand(getNextActionId(), e.l.token, kept, true, listOf(), it) }
        send<Area> { UpdateAreaNotificationCommand(getNextActionId(), e.l.token, orphan, true, listOf(), it) }
        assertEquals(setOf("servers-kept", "servers-stale"), e.j.loadAreas().map { it.notificationId }.toSet())

        // The real FirebaseMessaging cannot give a token here (no Play services), so the listener
        // that MainActivity adds is handed a completed task.
        a_2(Any(), 9).onComplete(Tasks.forResult("push-token"))
        // After the token sync, the area that exists only locally is deleted and the server-only
        // one answers 404.
        waitFor { e.j.loadAreas().none { it.notificationId == "servers-stale" } }
        waitFor { send<Area> { GetAreaNotificationDetailsCommand(getNextActionId(), e.l.token, orphan, it) }.code == 404 }
        assertEquals(setOf("servers-kept", ""), e.j.loadAreas().map { it.notificationId }.toSet())
        // The area present on both sides survives the sync on the server.
        assertEquals(200, send<Area> { GetAreaNotificationDetailsCommand(getNextActionId(), e.l.token, kept, it) }.code)
    }

    @Test
    fun appStatusReachesTheMaintenanceListenerAndAnErrorClearsIt() {
        MaintenanceManager.addListener(maintenance)
        // Cleared before start, so the first recorded entry comes from this start.
        told.clear()
        MaintenanceManager.start()
        waitFor { told.isNotEmpty() }
        assertTrue(told.last()!!.isAvailable)
        // Inside failing, the next poll a minute later gets an error. The listener is then told
        // null, as the second entry.
        failing {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            waitFor { told.size == 2 }
            assertNull(told.last())
        }
    }

    @Test
    fun serverErrorsReachTheFailurePaths() {
        failing {
            // A push for an incident waits for the feed; a failed fetch tells the map and drops it.
            map.pendingIncidentId = "stub-crash-1"
            map.pendingDataType = "incident"
            TrafficDataManager.addListener(map)
            TrafficDataManager.startPolling()
            // The cleared pending id shows the failed feed fetch dropped the waiting push.
            waitFor { map.pendingIncidentId.isEmpty() }
            val trip = RouteViewModel(0, null, null, null, false, false, RouteData(), "servers-failing")
            assertEquals(500, send<Route> { UpdateTripNotificationCommand(getNextActionId(), e.l.token, trip, true, mutableListOf(), it) }.code)
        }
    }

    /** Runs the block with the app's commands pointed at an address where the stub server answers 500. */
    private fun failing(block: () -> Unit) {
        // Points the commands at the stub server's /status/500 path. The finally restores the
        // normal address even when the block throws, so the @After steps and later tests use the
        // normal server.
        System.setProperty("velrenix.server", StubServer.url + "/status/500")
        try {
            block()
        } finally {
            System.setProperty("velrenix.server", StubServer.url)
        }
    }
}
