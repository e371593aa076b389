/*
 * Shows the notification settings screen: an enabled switch, a title, a list of schedules, a save
 * button and an add-schedule button. The init block sets up the header and a RecyclerView backed
 * by a ScheduleAdapter with row dividers. After that, the presenter drives the screen through the
 * contract. refreshView redraws everything from presenter.state, and bindListeners routes clicks
 * to ManageNotificationClickListener actions. showScheduleDetail opens an EditScheduleView overlay
 * with the presenter as its ScheduleChangeListener, so adds, updates and deletes flow back to the
 * presenter.
 */
package au.gov.pelvedex.velrenix.notifications

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.databinding.ViewManageNotificationsBinding
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import com.bumptech.glide.e.Companion.analyticsService
import com.livetrafficnsw.R
import notifications.ManageNotificationContract
import app.notifications.ManageNotificationClickListener
import app.notifications.ManageNotificationPresenter
import trips.ScheduleAdapter
import trips.ScheduleDiffCallback
import trips.ScheduleItem
import app.ui.InsetsHelper
import app.util2.DividerDecoration

class ManageNotificationView : LinearLayout, ManageNotificationContract {


    private val binding: ViewManageNotificationsBinding = ViewManageNotificationsBinding.inflateWithParent(LayoutInflater.from(context), this)
    private val adapterLazy = lazy { ScheduleAdapter(ScheduleDiffCallback()) }
    private val scheduleListAdapter by adapterLazy
    /**
     * Created eagerly, after binding in declaration order but before the init block configures the
     * header and the list.
     */
    val presenter = ManageNotificationPresenter(this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.root.let { v ->
            addView(v)
            InsetsHelper.applyInsetMargins(v)
        }

        with(binding) {
            popupHeader.apply {
                headerTextView.setText(R.string.notifications)
                headerTextView.contentDescription = resources.getString(R.string.notifications)
            }

            schedulesRecyclerView.also { rv ->
                val layoutManager = LinearLayoutManager(rv.context)
                // This first read of scheduleListAdapter is what creates the lazy adapter.
                rv.adapter = scheduleListAdapter
                rv.layoutManager = layoutManager
                // The divider follows the layout manager's orientation, which is vertical by
                // default.
                rv.addItemDecoration(DividerDecoration(rv.context, layoutManager.orientation))
            }
        }

    }

    override fun setLoaderVisibility(visibility: Int) {
        (context as? BaseActivity)?.setBindingVisibilities(visibility, View.GONE, 0)
    }


    override fun bindListeners() {

        with(binding) {
            saveButton.setOnClickListener(ManageNotificationClickListener(this@ManageNotificationView, ManageNotificationClickListener.ACTION_UPDATE))
            popupHeader.headerCancelButton.setOnClickListener(ManageNotificationClickListener(this@ManageNotificationView, ManageNotificationClickListener.ACTION_CLOSE))
            // CompoundButton fires this listener on programmatic changes as well, so a refreshView
            // that flips isChecked also calls setNotification.
            enabledSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setNotification(isChecked) }
            addScheduleButton.setOnClickListener(ManageNotificationClickListener(this@ManageNotificationView, 2))
        }
    }

    override fun setActionButtonText(textRes: Int) {
        binding.saveButton.setText(textRes)
    }

    override fun showMessage(messageRes: Int) {
        val message = resources.getString(messageRes)
        AlertDialog.Builder(context)
            .setPositiveButton(context.resources.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }.create().apply {
                setMessage(message)
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * A null schedule opens a blank editor for adding one. Passing the presenter as the listener
     * sends the editor's results back here.
     */
    override fun showScheduleDetail(schedule: Schedule?) {
        val view = EditScheduleView(context)
        view.bindSchedule(schedule, presenter)

        // Both animations are set to null, so the overlay shows and hides its content without
        // animation.
        val overlayHolder = OverlayHolder.Builder(view)
            .backgroundView(R.id.background_view)
            .contentView(R.id.popup_view_content_layout)
            .animationShowContent(null)
            .animationHideContent(null)
            .build()
        // The screen view is tracked before the overlay is added.
        analyticsService.trackScreen("manage_notifications_detail")
        context.overlayManager().addOverlay(overlayHolder)
    }

    override fun refreshView() {
        with(binding) {
            titleTextView.setText(presenter.state.title)
            enabledSwitch.isChecked = presenter.state.isNotificationEnabled
            // Each row carries presenter::onScheduleClicked so taps reach the presenter.
            // ScheduleDiffCallback lets submitList update only the rows that changed.
            scheduleListAdapter.submitList(presenter.state.scheduleList.map { schedule -> ScheduleItem(schedule, presenter::onScheduleClicked) })
            // No more than five schedules can be added
            addScheduleButton.isEnabled = presenter.state.scheduleList.size < 5
            // INVISIBLE rather than GONE keeps the scroll view's space in the layout while
            // notifications are off.
            enabledScrollView.visibility = if (presenter.state.isNotificationEnabled) View.VISIBLE else View.INVISIBLE
        }
    }
}
