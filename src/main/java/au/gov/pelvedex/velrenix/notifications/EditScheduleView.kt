/*
 * Shows an editor for one weekly notification schedule, made of a set of days plus a start and an
 * end time, and reports the result to a ScheduleChangeListener. bindSchedule must run first: it
 * stores the listener and the original schedule on the presenter, seeds the presenter state and
 * wires every click handler. Day and time taps go to the presenter, and refreshView redraws the
 * day selection, the time labels and the delete button from presenter.state. Save, delete and
 * cancel all end by closing the top overlay through the overlay manager.
 */
package au.gov.pelvedex.velrenix.notifications

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewEditScheduleBinding
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import com.livetrafficnsw.R
import app.schedule.DayKey
import listeners.ScheduleChangeListener
import app.notifications.ConfirmClickListener
import app.notifications.ScheduleDateListener
import app.notifications.ScheduleEditView
import app.notifications.SchedulePresenter
import app.notifications.ScheduleViewState
import app.notifications.TimeSetListener
import app.ui.InsetsHelper
import app.util2.DateFormats
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditScheduleView : FrameLayout, ScheduleEditView {

    /**
     * Inflated during property initialisation with this view's context, before the init block adds
     * its root.
     */
    private val binding: ViewEditScheduleBinding = ViewEditScheduleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The presenter is built on first access and receives this view, so nothing creates it until a
     * method reads it.
     */
    private val presenterLazy = lazy { SchedulePresenter(this) }
    private val presenter by presenterLazy

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        /** Deletes the schedule being edited and closes the editor. */
        fun deleteSchedule(view: EditScheduleView) {
            // When originalSchedule is null, as for a new schedule, nothing is deleted and a debug
            // line is logged; the overlay closes in every case.
            view.presenter.originalSchedule?.let { original -> view.presenter.listener?.deleteSchedule(original) }
                ?: Log.d(SchedulePresenter.TAG, "Original Schedule is null")
            view.hideOverlay()
        }
    }

    init {
        binding.root.let { v ->
            addView(v)
            InsetsHelper.applyInsetMargins(v)
        }
    }

    /**
     * The listener and original schedule are stored first because buildSchedule and the save and
     * delete handlers read them later from the presenter.
     */
    override fun bindSchedule(schedule: Schedule?, listener: ScheduleChangeListener) {
        presenter.listener = listener
        presenter.originalSchedule = schedule
        // An existing schedule opens in edit mode, otherwise a blank state is used
        val state = if (schedule != null) {
            ScheduleViewState(
                true,
                DayKey.fromSchedule(schedule),
                DateFormats.parseDateTime(schedule.fromTime),
                DateFormats.parseDateTime(schedule.toTime)
            )
        } else {
            ScheduleViewState()
        }
        // The state must be set before the header reads titleRes and saveLabelRes below.
        presenter.setState(state)

        with(binding) {

            headerLayout.headerTextView.setText(presenter.state.titleRes)
            headerLayout.headerCancelButton.setOnClickListener { hideOverlay() }

            headerLayout.rightActionButton.apply {
                visibility = View.VISIBLE
                setText(presenter.state.saveLabelRes)
                setOnClickListener {
                    val current = presenter.state
                    // Days are checked before times, so a schedule with no days and a bad time
                    // range shows only the day message.
                    if (current.getSelectedDays().isEmpty()) {
                        showMessage(R.string.invalid_day_header)
                        return@setOnClickListener
                    }
                    // Compares epoch milliseconds, so equal times are rejected too: a start of
                    // 9:00 and an end of 9:00 shows invalid_time_header and keeps the editor open.
                    if (current.start.time >= current.end.time) {
                        showMessage(R.string.invalid_time_header)
                        return@setOnClickListener
                    }
                    if (current.start.time < current.end.time && current.getSelectedDays().isNotEmpty()) {
                        // Replace the original schedule when editing, otherwise add a new one
                        val updated = presenter.originalSchedule?.let { original ->
                            presenter.listener?.updateSchedule(original, presenter.buildSchedule())
                        }
                        // With no original schedule, updated stays null and the built schedule is
                        // passed to addSchedule.
                        if (updated == null) {
                            presenter.listener?.addSchedule(presenter.buildSchedule())
                        }
                    } else {
                        Log.d("Schedule Validation", "No result")
                    }
                    // Reached only after validation passes, because both failure branches return
                    // early and leave the editor open.
                    hideOverlay()
                }
            }


            // SELECTED DAYS
            mondayLayout.setOnClickListener { presenter.toggleDay(DayKey.MON) }
            tuesdayLayout.setOnClickListener { presenter.toggleDay(DayKey.TUE) }
            wednesdayLayout.setOnClickListener { presenter.toggleDay(DayKey.WED) }
            thursdayLayout.setOnClickListener { presenter.toggleDay(DayKey.THU) }
            fridayLayout.setOnClickListener { presenter.toggleDay(DayKey.FRI) }
            saturdayLayout.setOnClickListener { presenter.toggleDay(DayKey.SAT) }
            sundayLayout.setOnClickListener { presenter.toggleDay(DayKey.SUN) }

            // TIME

            startTimeLayout.setOnClickListener { showTimePicker(presenter.state.start, ScheduleDateListener(presenter, 0)) }
            endTimeLayout.setOnClickListener { showTimePicker(presenter.state.end, ScheduleDateListener(presenter, 1)) }

            // DELETE BUTTON
            deleteButton.setOnClickListener {
                val message = resources.getString(R.string.delete_schedule_confirmation)
                // Confirming passes this view to ConfirmClickListener; Cancel or a touch outside
                // only dismisses the dialog.
                AlertDialog.Builder(context, R.style.DeleteDialogTheme).setMessage(message)
                    .setPositiveButton(context.resources.getString(R.string.delete), ConfirmClickListener(this@EditScheduleView, 0))
                    .setNegativeButton(context.resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    .create().apply {
                        setCanceledOnTouchOutside(true)
                        show()
                    }
            }
        }
    }

    /**
     * The Calendar is seeded from date so the dialog opens at that hour and minute, and the false
     * argument shows a 12-hour clock rather than a 24-hour one.
     */
    override fun showTimePicker(date: Date, function: (Date) -> Unit) {
        val cal = Calendar.getInstance()
        cal.time = date
        val timePickerDialog = TimePickerDialog(context, R.style.TimePickerTheme, TimeSetListener(cal, function),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE), false)
        timePickerDialog.show()
    }

    /**
     * Touching outside does not dismiss this dialog; it closes only through its OK button.
     */
    override fun showMessage(messageRes: Int) {
        val message = resources.getString(messageRes)
        AlertDialog.Builder(context)
            .setPositiveButton(context.resources.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }.create().apply {
                setMessage(message)
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    override fun hideOverlay() {
        context.overlayManager().hideLastOverlay()
    }

    override fun refreshView() {
        binding.apply {
            mondayLayout.isSelected = presenter.state.isDaySelected(DayKey.MON)
            tuesdayLayout.isSelected = presenter.state.isDaySelected(DayKey.TUE)
            wednesdayLayout.isSelected = presenter.state.isDaySelected(DayKey.WED)
            thursdayLayout.isSelected = presenter.state.isDaySelected(DayKey.THU)
            fridayLayout.isSelected = presenter.state.isDaySelected(DayKey.FRI)
            saturdayLayout.isSelected = presenter.state.isDaySelected(DayKey.SAT)
            sundayLayout.isSelected = presenter.state.isDaySelected(DayKey.SUN)

            // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale,
            // so a formatted "9:30 AM" is shown as "9:30 am".
            startTimePickerTextView.text = DateFormats.formatTime(presenter.state.start.time).lowercase(Locale.ENGLISH)
            endTimePickerTextView.text = DateFormats.formatTime(presenter.state.end.time).lowercase(Locale.ENGLISH)
            // Deleting is offered only in edit mode, since a new schedule has nothing to delete.
            deleteButton.visibility = if (presenter.state.isEditMode) View.VISIBLE else View.GONE
        }
    }
}
