/*
 * Fills a detail panel for one traffic item from `dataPresenter.item`. It sets text, colours and
 * visibility on the inflated binding, attaches adapters for web links, arrangements and
 * attachments, and wires the buttons to click-listener objects that call back into this view.
 * `dataPresenter` must be assigned before `bindDetails` runs. `bindDetails` then points
 * `cameraDetailModal` at the item before calling `updateCameraControls`, so the camera save state
 * and image follow the item being shown. Calling `bindDetails` again rebinds every field and
 * replaces every adapter and listener.
 */
package au.gov.pelvedex.velrenix.incident

import app.incident.list.ArrangementAttachmentAdapter
import app.incident.list.ArrangementExpandableListAdapter
import app.incident.list.WebLinkAdapter
import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.databinding.ViewIncidentDetailBinding
import au.gov.pelvedex.velrenix.network.trafficdata.IncidentType
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import app.camera.CameraImageLoadListener
import app.camera.CameraImageUtils
import app.camera.SaveCameraHelper
import com.bumptech.glide.e
import com.livetrafficnsw.R
import app.util2.DateFormats
import detail.ArrangementGroupClickListener
import app.incident2.DetailView
import app.incident2.IncidentBindingClickListener
import app.incident2.IncidentDataPresenter
import app.incident2.IncidentDetailClickListener
import app.incident2.ViewEventCallback
import app.text.TextFormatters
import app.ui.InsetsHelper
import app.text.handleUrlClick
import app.text.linkifyUrls
import app.velrenix.map.DialogCloseClickListener
import app.traffic.map.IncidentMarkers
import app.text.hasText

/**
 * Usable from code or XML through the three standard view constructors; also acts as the
 * `DetailView` that the incident listeners and presenter work against.
 */
class IncidentDetailView : LinearLayout, DetailView {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    companion object {
        // Default for a missing `expectedDelay`, and the threshold a delay must exceed before the
        // delay text is set.
        const val UNSET = 0
    }

    /**
     * Property initialisers and `init` blocks run in textual order, so the binding already exists
     * when the `init` block below adds its root.
     */
    val binding: ViewIncidentDetailBinding =
        ViewIncidentDetailBinding.inflateForParent(LayoutInflater.from(context), this)

    /**
     * Every binder and getter below reads this; using the view before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dataPresenter: IncidentDataPresenter
    /**
     * Its `camera` is replaced on each `bindDetails`; its `isSaved()` result drives both the save
     * button label and its selected state.
     */
    val cameraDetailModal = SaveCameraHelper(this, "camera_detail_modal")

    var listener: ViewEventCallback? = null

    init {
        val root = binding.root
        // The inflated root is added as the only child here, and its margins are then adjusted for
        // window insets.
        addView(root)
        InsetsHelper.applyInsetMargins(root)
        // The number passed to IncidentDetailClickListener picks the action. This view uses 0 for
        // save camera, 1 for view location, 2 for the source row, 3 for the organisation website,
        // 4 for contact and 5 for email. Follow and share go through IncidentBindingClickListener.
        binding.cameraSaveButton.setOnClickListener(IncidentDetailClickListener(this, 0))
    }

    /**
     * Does nothing for non-camera items. Otherwise it sets the save button text and selected state
     * from the same `isSaved()` check, so the two always agree. It then loads the camera image by
     * id and `href`, passing an empty string when `href` is null and routing the load result
     * through a `CameraImageLoadListener` built with the binding.
     */
    override fun updateCameraControls() {
        if (dataPresenter.item.isCamera) {
            val listener = CameraImageLoadListener(1, binding, this)

            binding.cameraSaveButton.text = resources.getString(
                if (cameraDetailModal.isSaved()) R.string.remove_saved_camera_button_text
                else R.string.add_saved_camera_button_text)
            binding.cameraSaveButton.setSelected(cameraDetailModal.isSaved())
            binding.cameraSuburbTextView.text = if (dataPresenter.item.isCamera) {
                CameraImageUtils.getCameraSubtitle(dataPresenter.item)
            } else {
                ""
            }
            CameraImageUtils.loadCameraImage(
                binding.cameraImageView,
                this.cameraDetailModal.camera.id,
                this.cameraDetailModal.camera.properties.href ?: "",
                listener
            )
        }
    }

    /**
     * Shows a dialog with a single OK button. Because touches outside are not allowed to cancel
     * it, the user has to act on the dialog itself; a null message gives an empty body.
     */
    fun showMessageDialog(message: String?) {

        this.context.let {
            val builder = AlertDialog.Builder(it).apply {
                setPositiveButton(
                    (it.resources.getString(R.string.ok)),
                    DialogCloseClickListener(0)
                )
            }

            val dialog = builder.create().apply {
                setMessage(message)
                setCanceledOnTouchOutside(false)
            }
            dialog.show()
        }
    }

    /**
     * Uses the singular form only for exactly 1. For example, 1 gives "1 minute" and 5 gives "5
     * minutes". A null delay reads as 0.
     */
    private fun getExpectedDelayStr(): String {
        val expectedDelay: Int = dataPresenter.item.properties.expectedDelay ?: 0
        if (expectedDelay == 1) {
            return "1 minute"
        }
        val expectedDelayStr: Int = dataPresenter.item.properties.expectedDelay ?: 0
        return "$expectedDelayStr minutes"
    }

    fun bindDetails() {
        // The camera controls (save, image, last update) work on the shown item.
        cameraDetailModal.camera = dataPresenter.item
        val marker = IncidentMarkers.findMarkerConfig(dataPresenter.item)
        binding.incidentIconImageView.setImageResource(
            if (dataPresenter.item.closed) marker.closedBottomSheetIcon else marker.bottomSheetIcon
        )

        // A null delay falls back to `UNSET` and so is not greater than it; the delay text is only
        // written for positive minute counts.
        if ((dataPresenter.item.properties.expectedDelay ?: UNSET) > UNSET) {
            binding.delaysTextView.text = getExpectedDelayStr()
        }

        // DATA FIELDS
        binding.incidentHeadlineTextView.text = TextFormatters.getTitle(dataPresenter.item)
        // The first value is the traffic/delay sentence; the second is a colour int chosen from
        // the traffic volume.
        val location = getLocationText()
        binding.impactTextView.text = location.first
        binding.impactTextView.setTextColor(location.second)
        binding.incidentAddressTextView.text = TextFormatters.getAdviceField(dataPresenter.item)
        binding.adviceTextView.text = getAdviceText()
        binding.reportedByTextView.text = dataPresenter.getOrganisationName()
        binding.reportedByView.setOnClickListener(IncidentDetailClickListener(this, 2))
        binding.otherAdviceTextView.setText(getDescriptionText())
        val descriptionItem = dataPresenter.item
        val descriptionContext = context
        // The item and context are captured in locals, so a tapped link in the description is
        // handled against the item that was bound here.
        linkifyUrls(binding.otherAdviceTextView) { descriptionItem.handleUrlClick(it, descriptionContext) }
        binding.infoTextView.text = getAgeText()
        binding.incidentStartEndDateTextView.text = getActiveText()
        binding.diversionTextView.text = Html.fromHtml(dataPresenter.item.properties.diversions)

        val timePeriod = StringBuilder()
        // Null periods are dropped. Each remaining period becomes the abbreviated day, then the
        // times in brackets, then a closure description on the next line, with a blank line
        // between entries. When `finishTime` is blank only the start time is shown; for example, a
        // start of "09:00" gives "(09:00)".
        for ((index: Int, period) in (dataPresenter.item.properties.periods.filterNotNull().withIndex())) {
            timePeriod.append(
                if (period.finishTime.isBlank()) {
                    "${DateFormats.abbreviateDay(period.fromDay)} (${period.startTime})\n${IncidentDataPresenter.closureDescription(period)}"
                } else {
                    "${DateFormats.abbreviateDay(period.fromDay)} (${period.startTime} to ${period.finishTime})\n${IncidentDataPresenter.closureDescription(period)}"
                }
            )
            if (index < dataPresenter.item.properties.periods.size - 1) {
                timePeriod.append("\n\n")
            }
        }
        binding.incidentPeriodTextView.text = timePeriod.toString()
        binding.roadWorkTextView.text = TextFormatters.getDatePeriodText(resources, dataPresenter.item)
        binding.incidentLastUpdatedTextView.text = dataPresenter.getLastUpdatedText(resources)

        // Reads only the first road. For example, a queue length of 3 shows as "3 km"; with no
        // roads the field is empty.
        binding.queuesTextView.text =
            if (dataPresenter.item.roads.isEmpty()) ""
            else "%d km".format(dataPresenter.item.roads[0].queueLength)

        // Each attending group goes on its own line; a null list gives an empty field.
        binding.attendingTextView.text = dataPresenter.item.properties.attendingGroups?.joinToString("\n") ?: ""
        binding.publicTransportTextView.text = Html.fromHtml(dataPresenter.item.properties.publicTransport)
        val transportItem = dataPresenter.item
        val transportContext = context
        linkifyUrls(binding.publicTransportTextView) { transportItem.handleUrlClick(it, transportContext) }

        // labels
        binding.reportedByStatusTextView.text = resources.getString(R.string.currently_offline)


        // parking details
        binding.parkingTextView.text = when (dataPresenter.item.incidentType) {
            IncidentType.REST_AREA_TYPE -> dataPresenter.item.properties.parking ?: ""
            else -> ""
        }

        binding.disabledToiletTextView.text = when (dataPresenter.item.incidentType) {
            IncidentType.REST_AREA_TYPE -> dataPresenter.item.properties.facilities ?: ""
            else -> ""
        }

        // web links
        binding.websiteRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.websiteRecyclerView.adapter = WebLinkAdapter(
            dataPresenter.item,
            dataPresenter.item.properties.webLinks
        )
        // With nested scrolling turned off, this list does not take part in nested scrolling with
        // the enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(binding.websiteRecyclerView, false)

        binding.councilSourceTextView.text = dataPresenter.getOrganisationName()

        // ONLINE/OFFLINE ------------------------
        val isOnline = if (dataPresenter.isInCouncilArea()) {
            (e.lgaDataManager.items.find { it.council.equals(other = dataPresenter.getOrganisationName(), ignoreCase = true) }?.properties?.online) ?: false
        } else {
            true
        }
        binding.reportedByStatusTextView.visibility = if (isOnline) View.GONE else View.VISIBLE

        binding.councilPhone.text = dataPresenter.getOrganisationContact()
        binding.emailTextView.text = dataPresenter.getOrganisationEmail()
        // The phone and email rows show only when the organisation's raw contact or email is
        // non-empty. A null or empty value hides the row, whatever the presenter's display text
        // returned above.
        binding.councilPhoneView.visibility = if (dataPresenter.item.properties.organisation.contact?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.councilEmailView.visibility = if (dataPresenter.item.properties.organisation.email?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // Inside a council area the source name uses the normal text colour and the external-link
        // icon is hidden. Otherwise it is coloured as a link and the icon is shown.
        binding.councilSourceTextView.setTextColor(if (dataPresenter.isInCouncilArea()) ResourcesCompat.getColor(context.resources, R.color.primary_text, null) else ResourcesCompat.getColor(context.resources, R.color.link_text, null))
        binding.reportedByExternalLinkIconImageView.visibility = if (dataPresenter.isInCouncilArea()) View.GONE else View.VISIBLE

        // Null arrangement elements are dropped before the adapter sees them; group clicks are
        // handled by a listener that holds this view.
        val arrangementAdapter = ArrangementExpandableListAdapter(
            this.context,
            dataPresenter.item.properties.arrangementElements.filterNotNull()
        )
        binding.expandableListView.setAdapter(arrangementAdapter)
        ViewCompat.setNestedScrollingEnabled(binding.expandableListView, true)
        binding.expandableListView.setOnGroupClickListener(ArrangementGroupClickListener(this))

        binding.arrangementAttachmentRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.arrangementAttachmentRecyclerView.adapter = ArrangementAttachmentAdapter(
            dataPresenter.item,
            dataPresenter.item.properties.arrangementAttachments.filterNotNull()
        )
        ViewCompat.setNestedScrollingEnabled(binding.arrangementAttachmentRecyclerView, false)

        // CAMERA CONTROLS, CLICK LISTENERS & FAVOURITES ---------
        updateCameraControls()

        binding.councilSourceView.setOnClickListener(IncidentDetailClickListener(this, 3))
        binding.shareButton.setOnClickListener(IncidentBindingClickListener(binding, this, 2))
        binding.followButton.setOnClickListener(IncidentBindingClickListener(binding, this, 0))
        binding.followingButton.setOnClickListener(IncidentBindingClickListener(binding, this, 1))
        binding.councilPhone.setOnClickListener(IncidentDetailClickListener(this, 4))
        binding.emailTextView.setOnClickListener(IncidentDetailClickListener(this, 5))
        binding.incidentAddressView.setOnClickListener(IncidentDetailClickListener(this, 1))

        // For non-camera items, exactly one of follow and following is visible, based on whether
        // the item id is stored as a favourite. Camera items leave both buttons as they were.
        if (!dataPresenter.item.isCamera) {
            val incidentIsFav = e.preferenceService.isFavourite(dataPresenter.item.id)
            binding.followButton.visibility = if (incidentIsFav) View.GONE else View.VISIBLE
            binding.followingButton.visibility = if (incidentIsFav) View.VISIBLE else View.GONE
        }
    }

    /**
     * A planned item with `hideEndDate` set to `true` shows "From <start>". In every other case
     * the text is "<start> to <end>". A null `hideEndDate` counts as not hidden.
     */
    private fun getActiveText(): String {
        return if (dataPresenter.item.properties.isPlanned() && dataPresenter.item.properties.hideEndDate == true) {
            "From " + DateFormats.formatDate(dataPresenter.item.properties.startDate.time)
        } else if (dataPresenter.item.properties.hideEndDate != true || !dataPresenter.item.properties.isPlanned()) {
            DateFormats.formatDate(dataPresenter.item.properties.startDate.time) + " to " +
                    DateFormats.formatDate(dataPresenter.item.properties.endDate.time)
        } else {
            DateFormats.formatDate(dataPresenter.item.properties.startDate.time)
        }
    }

    /**
     * Uses the start date when the raw `start` field has text, and the creation date otherwise;
     * both are shown as relative time after "Started ".
     */
    private fun getAgeText(): String {
        return if (dataPresenter.item.properties.start.hasText()) {
            "Started " + DateFormats.getRelativeTime(dataPresenter.item.properties.startDate.time)
        } else {
            "Started " + DateFormats.getRelativeTime(dataPresenter.item.properties.createdDate.time)
        }
    }

    /**
     * For "qldRoad" items the display name leads. `otherAdvice` is appended as HTML after two line
     * breaks when it has text; otherwise the name is returned as plain text without HTML parsing.
     * For other sources only `otherAdvice` is parsed as HTML, and null becomes empty.
     */
    private fun getDescriptionText(): Spanned {
        val item = dataPresenter.item
        return if (item.apiSource == "qldRoad") {
            if (item.properties.otherAdvice.hasText()) {
                HtmlCompat.fromHtml(
                    item.properties.displayName + "<BR><BR>" + item.properties.otherAdvice,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                SpannableString(item.properties.displayName)
            }
        } else {
            HtmlCompat.fromHtml(item.properties.otherAdvice ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Only the first road counts. "qldRoad" items use its delay as is. For other sources the
     * volume and delay texts are combined: "Heavy" and "10 min" give "Heavy traffic conditions •
     * Expect 10 min delays", and one of them alone gives just its half. A volume equal to "heavy"
     * in any case picks the error colour; anything else, including no roads, picks the warning
     * colour.
     */
    private fun getLocationText(): Pair<String, Int> {
        var queueLength = ""
        if (dataPresenter.item.roads.isNotEmpty()) {
            val roads = dataPresenter.item.roads[0]
            if (dataPresenter.item.apiSource == "qldRoad") {
                queueLength = roads.delay ?: ""
            } else {
                if (roads.trafficVolumeText.hasText() && roads.delay.hasText()) {
                    queueLength = "${roads.trafficVolumeText} traffic conditions • Expect ${roads.delay} delays"
                } else if (roads.trafficVolumeText.isBlank() && roads.delay.hasText()) {
                    queueLength = "Expect ${roads.delay} delays"
                } else if (roads.trafficVolumeText.hasText() && roads.delay.isNullOrBlank()) {
                    queueLength = "${roads.trafficVolumeText} traffic conditions"
                }
            }
        }
        val roads = dataPresenter.item.roads.getOrNull(0)

        return if (roads?.trafficVolume.equals("heavy", ignoreCase = true)) {
            Pair(queueLength, ResourcesCompat.getColor(resources, R.color.error_text, null))
        } else {
            Pair(queueLength, ResourcesCompat.getColor(resources, R.color.warning_text, null))
        }
    }

    /**
     * "qldRoad" items list the first road's first impacted-lane entry, joined with commas; for
     * example, ["Left", "Centre"] gives "Left, Centre". Any empty level gives "". Other sources
     * join advice A, B and C with no separator, each passed through `appendRoadInfo`, with only A
     * passing `true`.
     */
    private fun getAdviceText(): String {
        val apiSource = dataPresenter.item.apiSource
        if (apiSource == "qldRoad") {
            if (dataPresenter.item.roads.isNotEmpty() &&
                dataPresenter.item.roads[0].impactedLanes.isNotEmpty() &&
                dataPresenter.item.roads[0].impactedLanes[0].numberOfLanes.isNotEmpty()
            ) {
                val impactedLanes = dataPresenter.item.roads[0].impactedLanes[0]
                return impactedLanes.numberOfLanes.joinToString(", ")
            }
            return ""
        } else {
            val adviceA = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceA ?: "", true)
            val adviceB = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceB ?: "", false)
            val adviceC = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceC ?: "", false)
            return "$adviceA$adviceB$adviceC"
        }
    }

    /**
     * Forwards the visibility only when the host context is a `BaseActivity`; any other context
     * ignores the call.
     */
    override fun setLoaderVisibility(loaderVisibility: Int) {
        (context as? BaseActivity)?.setBindingVisibilities(loaderVisibility, 8, 0)
    }

    /**
     * The caller supplies the close behaviour; this view only attaches it to the close icon.
     */
    fun setOnCloseListener(listener: View.OnClickListener) {
        binding.incidentCloseImageView.setOnClickListener(listener)
    }

}
