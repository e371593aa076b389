/*
 * Holds the manage-notifications screen state and applies edits to it. Each change builds a new
 * NotificationViewState copy, and updateState stores that copy and then asks the view to refresh.
 * When saving, the click listener reads state, selectedType and the route or area view model, and
 * it passes tripCallback or areaCallback to the update command. Those callbacks hide the loader
 * and then either mark the button as updated or show a failure message. Schedule edits add,
 * replace or remove entries by equality, and logNotificationChange turns the current state into an
 * analytics bundle.
 */
package app.notifications

import android.view.View

import androidx.core.os.bundleOf

import au.com.pelrilix.laframework.command.ResponseCode
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import au.gov.pelvedex.velrenix.notifications.ManageNotificationView
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel

import app.contract.ManageNotificationContract
import app.schedule.DayKey

import com.livetrafficnsw.R

class ManageNotificationPresenter(val view: ManageNotificationView) : ManageNotificationContract {
    /**
     * The screen starts with the trip title, notifications enabled and no schedules.
     */
    var state = NotificationViewState(R.string.title_text_trip, true, listOf())
    // TYPE_ROUTE for a trip, anything else for an area
    var selectedType = 0
    /**
     * Both view models start as EMPTY; the click listener replaces either one when it assigns a
     * fresh notification id.
     */
    var routeViewModel = RouteViewModel.EMPTY
    var areaViewModel = AreaViewModel.EMPTY
    /**
     * The callback is built lazily on first use, so every trip save passes the same object. Both
     * handlers return true.
     */
    val tripCallback: ResponseCallback by lazy {
        object : ResponseCallback() {
            override fun onSuccess(data: Pair<ResponseCode, Any?>?): Boolean {
                view.setLoaderVisibility(View.GONE)
                view.setActionButtonText(R.string.alert_button_updated)
                return true
            }

            override fun onFailure(data: Pair<ResponseCode, Any?>?): Boolean {
                view.setLoaderVisibility(View.GONE)
                view.showMessage(R.string.general_service_failure_message)
                return true
            }
        }
    }
    /**
     * This behaves the same as tripCallback but is a separate instance used for area saves.
     */
    val areaCallback: ResponseCallback by lazy {
        object : ResponseCallback() {
            override fun onSuccess(data: Pair<ResponseCode, Any?>?): Boolean {
                view.setLoaderVisibility(View.GONE)
                view.setActionButtonText(R.string.alert_button_updated)
                return true
            }

            override fun onFailure(data: Pair<ResponseCode, Any?>?): Boolean {
                view.setLoaderVisibility(View.GONE)
                view.showMessage(R.string.general_service_failure_message)
                return true
            }
        }
    }

    fun logNotificationChange(id: String, type: String) {
        val analytics = com.bumptech.glide.e.h
        analytics.logEventWithParams(
                bundleOf(
                        "type" to type,
                        "id" to id,
                        "is_enabled" to state.isNotificationEnabled,
                        "schedules" to state.scheduleList.map {
                            // Each schedule becomes a map of start, end and a flag for every entry
                            // of DayKey.daysList. For example, a schedule on two days yields true
                            // for those two days and false for the rest. The maps are then copied
                            // into an ArrayList, a Serializable type that bundleOf can store.
                            hashMapOf(
                                    "start" to it.fromTime,
                                    "end" to it.toTime,
                                    "days" to DayKey.daysList.associateWith { day -> it.days.contains(day) }
                            )
                        }.toCollection(ArrayList()),
                        "screen_name" to "manage_notifications"
                ), "change_notifications"
        )
    }

    /**
     * Every edit goes through here, so the view refreshes after each change, even when the new
     * state equals the old one.
     */
    override fun updateState(state: NotificationViewState) {
        this.state = state
        view.refreshView()
    }

    /** The switch turns the notifications on or off; setting the same value again does nothing. */
    fun setNotification(enabled: Boolean) {
        if (enabled != state.isNotificationEnabled) {
            updateState(state.copy(isNotificationEnabled = enabled))
        }
    }

    fun onScheduleClicked(schedule: Schedule) {
        view.showScheduleDetail(schedule)
    }

    override fun addSchedule(schedule: Schedule) {
        // Duplicates are not checked, so the same schedule can be appended twice.
        updateState(state.copy(scheduleList = state.scheduleList + schedule))
    }

    /** Replaces the first schedule equal to [original]. */
    override fun updateSchedule(original: Schedule, updated: Schedule) {
        val list = state.scheduleList.toMutableList()
        val index = list.indexOf(original)
        // If no schedule equals original, indexOf returns -1 and the list is kept as it is, but
        // updateState still runs and refreshes the view.
        if (index >= 0) {
            list[index] = updated
        }
        updateState(state.copy(scheduleList = list))
    }

    override fun deleteSchedule(schedule: Schedule) {
        // The minus operator removes only the first equal schedule, so one of two duplicates stays
        // in the list.
        updateState(state.copy(scheduleList = state.scheduleList - schedule))
    }

    companion object {
        const val TYPE_ROUTE = 0
    }
}
