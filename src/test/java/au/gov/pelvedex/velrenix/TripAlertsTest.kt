/*
 * Robolectric tests of alerts on a saved trip, driven by taps through the TripSteps helpers.
 * openAlertsOfSavedTrip creates a trip and saves it under a name. It then taps the sheet's save
 * row again to reach ManageNotificationView with its switch on. addSchedule adds one schedule per
 * call through an EditScheduleView overlay, and schedulesOnServer counts the schedules stored at
 * the alert's URL under StubServer.url.
 */
package au.gov.pelvedex.velrenix

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.network.callback.TripRepository
import au.gov.pelvedex.velrenix.map.LTMapFragment
import au.gov.pelvedex.velrenix.notifications.EditScheduleView
import au.gov.pelvedex.velrenix.notifications.ManageNotificationView
import au.gov.pelvedex.velrenix.trips.SaveTripView
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Alerts for a saved trip: switched on with schedules, kept on the server, edited there. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripAlertsTest : TripSteps() {

    /** Creates a trip, saves it under this name, and opens its alerts from the sheet, switched on. */
    private fun openAlertsOfSavedTrip(activity: Activity, fragment: LTMapFragment, from: String, to: String, name: String): ManageNotificationView {
        val detail = createTrip(activity, fragment, from, to)
        row(detail.binding.recyclerView, R.id.saveButtonLayout).performClick()
        waitForOverlay<SaveTripView>(activity).binding.run {
            saveTripEditText.setText(name)
            saveTripBtn.performClick()
        }
        // The second tap on the save row waits until e.j.routes holds a route of this name, so it
        // is made on a saved trip.
        settle { e.j.routes.any { it.routeData.routeName == name } }
        // A saved trip's button opens its alerts.
        Thread.sleep(1600)
        // The pause before this tap passes wall time, which settle's clock steps do not.
        row(detail.binding.recyclerView, R.id.saveButtonLayout).performClick()
        val manage = waitForOverlay<ManageNotificationView>(activity)
        // The switch is set directly rather than tapped, so every caller starts with alerts on;
        // the read-back test later expects it still checked.
        manage.findViewById<CompoundButton>(R.id.enabledNotificationSwitch).isChecked = true
        return manage
    }

    /**
     * Monday makes one schedule and Saturday with Sunday a second, so the stored body must hold
     * two "fromTime" keys, one per schedule, not one per day.
     */
    @Test
    fun aSavedTripsAlertsAreSavedWithTwoSchedulesReadBackAndEdited() {
        val (activity, fragment) = openMap()
        // Alerts switched on with two schedules.
        val manage = openAlertsOfSavedTrip(activity, fragment, "Central", "Airport", "Commute")
        addSchedule(activity, manage, R.id.mondayLayout)
        addSchedule(activity, manage, R.id.saturdayLayout, R.id.sundayLayout)
        shoot(activity, "trip-alerts")
        manage.findViewById<View>(R.id.notificationSaveBtn).performClick()
        // For this test the save counts as done only when the single saved route has a
        // notificationId, which names the alert on the server.
        settle { e.j.routes.single().notificationId.isNotEmpty() }
        val alert = "${StubServer.url}/alerts/trips/${e.j.routes.single().notificationId}"
        settle { schedulesOnServer(alert) == 2 }
        // Saving again from the same screen updates that alert instead of adding another.
        manage.findViewById<View>(R.id.notificationSaveBtn).performClick()
        settle { schedulesOnServer(alert) == 2 }
        // Comparing the URLs as well as the counts matters: a second save under a new id would
        // leave the old alert still at 2, so only the unchanged id shows an update.
        assertEquals(alert, "${StubServer.url}/alerts/trips/${e.j.routes.single().notificationId}")

        // After a restart the alerts are read back from the server.
        e.j = TripRepository(RuntimeEnvironment.getApplication() as VelreNixApplication)
        val (activity2, fragment2) = openMap()
        val saved = openSavedItems(activity2, fragment2)
        clickRow(saved.binding.savedTripsRecyclerView) { it.findViewById<View>(R.id.routeNameTextView) != null }
        val detail2 = fragment2.view!!.find<TripsDetailView>()!!
        row(detail2.binding.recyclerView, R.id.saveButtonLayout).performClick()
        val manage2 = waitForOverlay<ManageNotificationView>(activity2)
        val schedules = manage2.findViewById<RecyclerView>(R.id.schedulesLayout)
        settle { schedules.adapter?.itemCount == 2 }
        assertTrue(manage2.findViewById<CompoundButton>(R.id.enabledNotificationSwitch).isChecked)

        // Deleting a schedule and saving removes it on the server.
        clickRow(schedules) { true }
        val edit = waitForOverlay<EditScheduleView>(activity2)
        edit.findViewById<View>(R.id.deleteButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { schedules.adapter?.itemCount == 1 }
        manage2.findViewById<View>(R.id.notificationSaveBtn).performClick()
        settle { schedulesOnServer(alert) == 1 }
    }

    /**
     * No day is picked before the right action button, so the editor must refuse with a dialog
     * whose message is invalid_day_header.
     */
    @Test
    fun aScheduleWithNoDayIsRefusedWithItsMessage() {
        val (activity, fragment) = openMap()
        val manage = openAlertsOfSavedTrip(activity, fragment, "Town Hall", "Airport", "Errands")
        manage.findViewById<View>(R.id.addScheduleBtn).performClick()
        val edit = waitForOverlay<EditScheduleView>(activity)
        edit.findViewById<View>(R.id.rightActionButton).performClick()
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.invalid_day_header), org.robolectric.Shadows.shadowOf(message).message.toString())
        // The editor stays open and nothing is added.
        assertTrue(topOverlay(activity) is EditScheduleView)
        assertEquals(0, manage.presenter.state.scheduleList.size)
    }

    /** Opens a new schedule, picks the days and saves it with the default times. */
    private fun addSchedule(activity: android.app.Activity, manage: ManageNotificationView, vararg days: Int) {
        // Counting from before means exactly one new schedule ends the wait; none or two keep
        // settle waiting.
        val before = manage.presenter.state.scheduleList.size
        manage.findViewById<View>(R.id.addScheduleBtn).performClick()
        val edit = waitForOverlay<EditScheduleView>(activity)
        days.forEach { edit.findViewById<View>(it).performClick() }
        edit.findViewById<View>(R.id.rightActionButton).performClick()
        // This also waits for the editor to leave the top, so that on the next addScheduleBtn tap
        // waitForOverlay finds a new EditScheduleView rather than this one.
        settle { manage.presenter.state.scheduleList.size == before + 1 && topOverlay(activity) !is EditScheduleView }
    }

    private fun schedulesOnServer(url: String): Int = try {
        // There is one "fromTime" key per stored schedule. An IOException, such as the 404 for an
        // alert not stored yet, gives -1, which matches no awaited count, so settle keeps polling.
        Regex("\"fromTime\"").findAll(URL(url).readText()).count()
    } catch (exception: java.io.IOException) {
        -1
    }
}
