/*
 * A LinearLayout that shows a trip or area in detail: three route tabs above a RecyclerView list,
 * plus the dialogs and overlays the trip screens ask for through the callback interfaces it
 * implements. Picking a route records the index in RouteCache, redraws the tabs from that shared
 * value, then schedules two RouteChangeTask runs on this view. Delete confirmations and messages
 * are AlertDialogs built on the view's context, and the save form is a SaveTripView added as an
 * overlay. The list adapter is supplied from outside, and the tab labels and list rows come from
 * viewHelper.
 */
package au.gov.pelvedex.velrenix.trips

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.databinding.ViewTripsDetailBinding
import app.sytevel.SearchTextWatcher
import com.bumptech.glide.e
import com.livetrafficnsw.R
import app.velrenix.map.DialogCloseClickListener
import formatter.TripListFormatter
import app.incident2.ListItem
import app.incident.list.IncidentListAdapter
import incidentselect.IncidentSelectListener
import listeners.AreaListener
import header.TripsHeaderListener
import app.route.ManageNotificationLauncher
import trips.EditTextTouchListener
import trips.NotificationDialogListener
import trips.RouteCache
import trips.RouteChangeTask
import trips.SaveTripClickListener
import trips.SaveTripModalListener
import tripsview.RouteListener
import tripsview.TripsBottomSheetCallback
import tripsview.TripsViewCallbacks
import app.ui.InsetsHelper
import java.util.Locale

class TripsDetailView : LinearLayout, TripsViewCallbacks, ManageNotificationLauncher, TripsHeaderListener {
    /**
     * Inflating with this view as parent gives the layout its params without attaching it; init
     * adds the root.
     */
    val binding = ViewTripsDetailBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built with this view. It supplies the tab labels, the selectedType used by showSaveDialog,
     * and the formatted rows for refreshItems.
     */
    val viewHelper = TripListFormatter(this)

    private var items = arrayListOf<ListItem>()

    /**
     * While this is null, refreshItems does nothing.
     */
    var adapter : IncidentListAdapter? = null
    var areaUpdateListener: AreaListener? = null
    var listener: IncidentSelectListener? = null
    var routeListener: RouteListener? = null
    var tripsBottomSheetCallback: TripsBottomSheetCallback? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so binding is
     * already inflated here. This block runs for all three constructors.
     */
    init {
        val bindingView = binding.root
        addView(bindingView)
        InsetsHelper.applyInsetMargins(bindingView)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun selectTrip(index: Int) {
        e.h.apply {
            val bundle = Bundle()
            // The index is zero-based, but the bundle carries it one-based: index 0 is sent as
            // trip_index 1.
            bundle.putInt("trip_index", index + 1)
            bundle.putString("screen_name", "view_trip_details")
            logEvent(bundle, "view_trip_option")
        }
        // This must be set before updateTabs, which reads the selection back from RouteCache
        // rather than from the argument.
        RouteCache.selectedRouteIndex = index
        updateTabs()
        // Two tasks are posted for the same index, differing only in the last argument (0, then
        // 1). The 50 ms and 100 ms delays make them run in that order.
        postDelayed(
            RouteChangeTask(
                this,
                index,
                0
            ), 50
        )

        postDelayed(
            RouteChangeTask(
                this,
                index,
                1
            ), 100
        )
    }

    override fun openTrip(value: Int, useBinding: Boolean) {
        // If the context is not a BaseActivity, the safe cast yields null and neither branch has
        // any effect.
        val activityInstance = context as? BaseActivity
        if (useBinding) {
            // Only this branch passes the explicit GONE and VISIBLE values along with value.
            activityInstance?.setBindingVisibilities(value, View.GONE, View.VISIBLE)
        } else {
            activityInstance?.setBindingVisibilities(value)
        }
    }

    override fun showMessage(message: String) {
        val dialog = AlertDialog.Builder(context)
                .setPositiveButton(context.resources.getString(R.string.ok), DialogCloseClickListener(0))
                .create()
        dialog.apply {
            setMessage(message)
            // A touch outside the dialog does not dismiss it, so the OK button is the way to close
            // it.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun confirmDelete(type: Int) {
        val builder = AlertDialog.Builder(context)
        //message text
        if (type == 0) {
            builder.setMessage(context.resources.getString(R.string.delete_trip))
        } else {
            builder.setMessage(context.resources.getString(R.string.delete_area))
        }

        //confirm action
        builder.setPositiveButton(context.resources.getString(R.string.delete),
            NotificationDialogListener(
                this,
                type
            )
        )

        //cancel action
        builder.setNegativeButton(
                context.resources.getString(R.string.cancel)
                    .uppercase(Locale.getDefault()), DialogCloseClickListener(4))

        val dialog = builder.create()
        dialog.apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun showSaveDialog(type: Int) {
        e.h.apply {
            trackScreen(
                if (viewHelper.selectedType == 0) "save_trip_modal"
                else "save_area_modal"
            )
        }
        // popup is captured by the cancel and save listeners below.
        var popup: SaveTripView? = null
        popup = SaveTripView(context)
        val popupBinding = popup.binding

        // A type of 0 fills in the trip header, prompt, button and hint. Every other value gets
        // the area versions.
        if (type == 0) {
            popupBinding.apply {
                headerLayout.headerTextView.text =
                    popup.resources.getString(R.string.save_trip)
                nameYourTripTextView.text = popup.resources.getString(R.string.name_your_trip)
                saveTripBtn.text = popup.resources.getString(R.string.save_trip)
                saveTripEditText.setHint(R.string.save_trip_hint)
            }
        } else {
            popupBinding.apply {
                headerLayout.headerTextView.text =
                    popup.resources.getString(R.string.save_area)
                nameYourTripTextView.text = popup.resources.getString(R.string.name_your_area)
                saveTripBtn.text = popup.resources.getString(R.string.save_area)
                saveTripEditText.setHint(R.string.save_area_hint)
            }
        }
        popupBinding.apply {
            saveTripEditText.addTextChangedListener(SearchTextWatcher(3, popupBinding, popup))
            saveTripEditText.setOnTouchListener(EditTextTouchListener(popupBinding, 0))
            // In this code the header cancel button only hides the keyboard.
            headerLayout.headerCancelButton.setOnClickListener{
                popup.hideKeyboard()
            }
            // SaveTripClickListener gets the form binding, this view, the type and the popup, so
            // the save can report back through this view's callbacks.
            saveTripBtn.setOnClickListener(
                SaveTripClickListener(
                    popupBinding,
                    this@TripsDetailView,
                    type,
                    popup
                )
            )
        }
        // The popup is shown through the context's overlay manager, with SaveTripModalListener
        // holding both the popup and this view.
        context.overlayManager()
            .addViewAsOverlay(popup, SaveTripModalListener(popup, this))
    }

    override fun refreshItems() {
        // Rows are rebuilt from items by viewHelper on every call, and then the whole list is
        // redrawn.
        adapter?.setItems(viewHelper.formatItems(resources, items))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the tab whose position equals RouteCache.selectedRouteIndex is selected. For example, 1
     * selects only route2TextView, and a value outside 0..2 leaves every tab unselected.
     */
    override fun updateTabs() {
        binding.route1TextView.isSelected = RouteCache.selectedRouteIndex == 0
        binding.route2TextView.isSelected = RouteCache.selectedRouteIndex == 1
        binding.route3TextView.isSelected = RouteCache.selectedRouteIndex == 2
        binding.route1TextView.text = viewHelper.tabLabel(0)
        binding.route2TextView.text = viewHelper.tabLabel(1)
        binding.route3TextView.text = viewHelper.tabLabel(2)
    }


    fun setOnCloseListener(listener: OnClickListener) {
        binding.tripsCloseImageView.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
