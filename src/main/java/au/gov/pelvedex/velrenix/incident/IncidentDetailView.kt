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
import app.camera.CameraImageLoadListener2
import app.camera.CameraImageUtils
import camera.CameraSaveListener
import app.camera.SaveCameraHelper
import com.bumptech.glide.e
import com.livetrafficnsw.R
import app.util2.DateFormats
import delegates.ActivityBindingDelegate
import detail.ArrangementGroupClickListener
import app.incident2.DetailView
import app.incident2.IncidentDataPresenter
import app.incident2.IncidentDetailClickListener
import app.incident2.ViewEventCallback
import formatters.TextFormatters
import app.ui.InsetsHelper
import links.linkifyUrls
import app.velrenix.map.DialogCloseClickListener
import app.traffic.map.IncidentMarkers
import textutils.hasText
import app.util3.ViewUtils

/**
 * Bottom-sheet detail panel for one traffic item. It inflates its own layout and implements
 * DetailView so the presenter can drive it, and CameraSaveListener so it can react to camera save
 * changes. dataPresenter must be assigned before bindDetails or updateCameraControls runs, because
 * both read dataPresenter.item immediately.
 */
class IncidentDetailView : LinearLayout, DetailView, CameraSaveListener {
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
        // Sentinel for "no delay". A null expectedDelay is treated as this value, so only a
        // positive delay shows the badge.
        const val UNSET = 0
    }

    /**
     * Inflated with attachToRoot false and added by hand in init, so the binding exists before any
     * constructor body and the root is attached exactly once.
     */
    val binding: ViewIncidentDetailBinding =
        ViewIncidentDetailBinding.inflate(LayoutInflater.from(context), this, false)

    lateinit var dataPresenter: IncidentDataPresenter
    val cameraDetailModal = SaveCameraHelper(this, "camera_detail_modal")
    val itemHelper = ActivityBindingDelegate(this)

    var listener: ViewEventCallback? = null

    init {
        val root = binding.root
        addView(root)
        // Inset margins go on the inflated root rather than this LinearLayout, so the content sits
        // clear of the system bars.
        InsetsHelper.applyInsetMargins(root)
        // The number passed to IncidentDetailClickListener picks the action. This view uses 0 for
        // save camera, 1 for favourites, 2 for the source row, 3 for share, 4 for contact and 5
        // for email.
        binding.saveCameraButton.setOnClickListener(IncidentDetailClickListener(this, 0))
    }

    /**
     * Does nothing for non-camera items, so the camera views keep whatever state they already had.
     */
    override fun updateCameraControls() {
        if (dataPresenter.item.isCamera()) {
            val listener = CameraImageLoadListener2(1, binding, this)

            binding.saveCameraButton.text = resources.getString(
                if (cameraDetailModal.isSaved()) R.string.remove_saved_camera_button_text
                else R.string.add_saved_camera_button_text)
            // The selected state and the button label both come from isSaved(), so the two stay in
            // step. Call this again after a save or remove to refresh them.
            binding.saveCameraButton.setSelected(cameraDetailModal.isSaved())
            // Inside the outer isCamera() check this condition is always true, so the empty-string
            // branch is never reached.
            binding.cameraSubTitle.text = if (dataPresenter.item.isCamera()) {
                CameraImageUtils.getCameraSubtitle(dataPresenter.item)
            } else {
                ""
            }
            CameraImageUtils.loadCameraImage(
                binding.cameraFeedImage,
                this.cameraDetailModal.camera.id,
                this.cameraDetailModal.camera.properties.href ?: "",
                listener
            )
        }
    }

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
                // The dialog closes only through its OK button, since touches outside it are
                // ignored.
                setCanceledOnTouchOutside(false)
            }
            dialog.show()
        }
    }

    /**
     * Picks singular or plural. For example, 1 gives "1 minute", 5 gives "5 minutes", and null
     * gives "0 minutes".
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
        val marker = IncidentMarkers.getMarker(dataPresenter.item)
        binding.incidentIcon.setImageResource(
            if (dataPresenter.item.closed) marker.closedBottomSheetIcon else marker.bottomSheetIcon
        )

        // The badge text is set only when the delay is above zero. Otherwise the previous text is
        // left untouched.
        if (((itemHelper.value as Item).properties.expectedDelay ?: UNSET) > UNSET) {
            binding.incidentDelayBadgeText.text = getExpectedDelayStr()
        }

        // DATA FIELDS
        binding.incidentTitle.text = TextFormatters.getTitle(dataPresenter.item)
        // The first value is the text and the second is the colour, so the text and its colour are
        // chosen together from the first road.
        val location = getLocationText()
        binding.incidentRoadTitle.text = location.first
        binding.incidentRoadTitle.setTextColor(location.second)
        binding.incidentAdvField1.text = TextFormatters.getAdviceField(dataPresenter.item)
        binding.incidentRoadDescription.text = getAdviceText()
        binding.incidentSourceName.text = dataPresenter.getOrganisationName()
        binding.incidentSourceRow.setOnClickListener(IncidentDetailClickListener(this, 2))
        binding.incidentDescription.setText(getDescriptionText())
        val descriptionItem = dataPresenter.item
        val descriptionContext = context
        // The item and context are captured in locals so the click lambda uses the values that
        // were current at bind time.
        linkifyUrls(binding.incidentDescription) { descriptionItem.handleUrlClick(it, descriptionContext) }
        binding.severityFieldContent.text = getAgeText()
        binding.activePeriod.text = getActiveText()
        binding.incidentDisersionsDetails.text = Html.fromHtml(dataPresenter.item.properties.diversions)

        val timePeriod = StringBuilder()
        // Each period becomes "Day (start to finish)" or, when there is no finish time, "Day
        // (start)", followed by its closure description. Periods are separated by a blank line,
        // and none is added after the last. Two periods give "Mon (...)\n...\n\nTue (...)\n...".
        for ((index: Int, period) in (dataPresenter.item.properties.periods.withIndex())) {
            timePeriod.append(
                if (period.finishTime.isBlank()) {
                    "${DateFormats.toWeekdayAbbr(period.fromDay)} (${period.startTime})\n${IncidentDataPresenter.closureDescription(period)}"
                } else {
                    "${DateFormats.toWeekdayAbbr(period.fromDay)} (${period.startTime} to ${period.finishTime})\n${IncidentDataPresenter.closureDescription(period)}"
                }
            )
            if (index < dataPresenter.item.properties.periods.size - 1) {
                timePeriod.append("\n\n")
            }
        }
        binding.incidentTimeframeAlwaysOnDetails.text = timePeriod.toString()
        binding.incidentTimeframeDateDetails.text = TextFormatters.getDatePeriodText(resources, dataPresenter.item)
        binding.lastUpdated.text = dataPresenter.getLastUpdatedText(resources)

        // Only the first road's queue length is shown. For example, 3 gives "3 km", and an item
        // with no roads gives an empty string.
        binding.incidentQueueLength.text =
            if (dataPresenter.item.roads.isEmpty()) ""
            else "%d km".format(dataPresenter.item.roads[0].queueLength)

        binding.incidentResponsibilities.text = dataPresenter.item.properties.attendingGroups?.joinToString("\n") ?: ""
        binding.publicTransportDetails.text = Html.fromHtml(dataPresenter.item.properties.publicTransport)
        val transportItem = dataPresenter.item
        val transportContext = context
        linkifyUrls(binding.publicTransportDetails) { transportItem.handleUrlClick(it, transportContext) }

        // labels
        binding.nearbyParkingDisabledToiletLabel.setText(ViewUtils.getString(this, R.string.disabled_toilet))
        binding.currentlyOfflineStatusLabel.text = ViewUtils.getString(this, R.string.currently_offline)


        // parking details
        binding.nearbyParkingCarpark.text = when (dataPresenter.item.incidentType) {
            // Only rest areas have parking text. For community messages, the toilets field shows
            // locationadvice2 instead.
            IncidentType.REST_AREA -> dataPresenter.item.properties.parking ?: ""
            else -> ""
        }

        binding.nearbyParkingToilets.text = when (dataPresenter.item.incidentType) {
            IncidentType.COMMUNITY_MESSAGE -> dataPresenter.item.properties.locationadvice2 ?: ""
            IncidentType.REST_AREA -> dataPresenter.item.properties.facilities ?: ""
            else -> ""
        }

        // web links
        binding.webLinksList.layoutManager = LinearLayoutManager(context)
        binding.webLinksList.adapter = WebLinkAdapter(
            dataPresenter.item,
            dataPresenter.item.properties.webLinks
        )
        // Nested scrolling is turned off so the outer scroll container scrolls these inner lists
        // along with the rest of the panel.
        ViewCompat.setNestedScrollingEnabled(binding.webLinksList, false)

        binding.orgName.text = dataPresenter.getOrganisationName()

        // ONLINE/OFFLINE ------------------------
        val isOnline = if (dataPresenter.isInCouncilArea()) {
            (e.lgaDataManager.items.find { it.council.equals(other = dataPresenter.getOrganisationName(), ignoreCase = true) }?.properties?.online) ?: false
        } else {
            true
        }
        binding.currentlyOfflineStatusLabel.visibility = if (isOnline) View.GONE else View.VISIBLE

        binding.orgContact.text = dataPresenter.getOrganisationContact()
        binding.orgEmail.text = dataPresenter.getOrganisationEmail()
        // Each row is shown only when the raw organisation field is non-empty, whatever the
        // presenter's formatted text is.
        binding.orgContactContainer.visibility = if (dataPresenter.item.properties.organisation.contact?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.orgEmailContainer.visibility = if (dataPresenter.item.properties.organisation.email?.isNotEmpty() == true) View.VISIBLE else View.GONE

        binding.orgName.setTextColor(if (dataPresenter.isInCouncilArea()) ResourcesCompat.getColor(context.resources, R.color.primary_text, null) else ResourcesCompat.getColor(context.resources, R.color.link_text, null))
        binding.roadsExternal.visibility = if (dataPresenter.isInCouncilArea()) View.GONE else View.VISIBLE

        val arrangementAdapter = ArrangementExpandableListAdapter(
            this.context,
            dataPresenter.item.properties.arrangementElements
        )
        binding.arrangements.setAdapter(arrangementAdapter)
        // Unlike the other lists, the arrangements list keeps nested scrolling enabled.
        ViewCompat.setNestedScrollingEnabled(binding.arrangements, true)
        binding.arrangements.setOnGroupClickListener(ArrangementGroupClickListener(this))

        binding.arrangementAttachments.layoutManager = LinearLayoutManager(context)
        binding.arrangementAttachments.adapter = ArrangementAttachmentAdapter(
            dataPresenter.item,
            dataPresenter.item.properties.arrangementAttachments
        )
        ViewCompat.setNestedScrollingEnabled(binding.arrangementAttachments, false)

        // CAMERA CONTROLS, CLICK LISTENERS & FAVOURITES ---------
        updateCameraControls()

        binding.shareButton.setOnClickListener(IncidentDetailClickListener(this, 3))
        binding.orgContact.setOnClickListener(IncidentDetailClickListener(this, 4))
        binding.orgEmail.setOnClickListener(IncidentDetailClickListener(this, 5))
        binding.favouritesButton.setOnClickListener(IncidentDetailClickListener(this, 1))

        // Camera items leave both favourite views untouched. Their saved state is shown through
        // the save camera button instead.
        if (!dataPresenter.item.isCamera()) {
            val incidentIsFav = e.preferenceService.isFavourite(dataPresenter.item.id)
            binding.addFavourites.visibility = if (incidentIsFav) View.GONE else View.VISIBLE
            binding.removeFavourites.visibility = if (incidentIsFav) View.VISIBLE else View.GONE
        }
    }

    /**
     * Planned items with hideEndDate set to true show "From start". Every other case shows "start
     * to end". The final else can never be reached, because the two conditions before it cover
     * every case.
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
     * The age is counted from startDate when the start text is present, and from createdDate
     * otherwise.
     */
    private fun getAgeText(): String {
        return if (dataPresenter.item.properties.start.hasText()) {
            "Started " + DateFormats.getRelativeTime(dataPresenter.item.properties.startDate.time)
        } else {
            "Started " + DateFormats.getRelativeTime(dataPresenter.item.properties.createdDate.time)
        }
    }

    private fun getDescriptionText(): Spanned {
        val item = dataPresenter.item
        // For qldRoad items, the display name comes first, then the other advice after two line
        // breaks if there is any. Other sources show only otherAdvice parsed as HTML, with null
        // treated as an empty string.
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

    private fun getLocationText(): Pair<String, Int> {
        var queueLength = ""
        if (dataPresenter.item.roads.isNotEmpty()) {
            val roads = dataPresenter.item.roads[0]
            // qldRoad uses the raw delay text. Other sources join the volume and delay, for
            // example "Heavy traffic conditions • Expect 10 min delays". If both are blank, the
            // text stays empty.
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

        // A null road or null volume is not equal to "heavy", so those cases get the warning
        // colour.
        return if (roads?.trafficVolume.equals("heavy", ignoreCase = true)) {
            Pair(queueLength, ResourcesCompat.getColor(resources, R.color.error_text, null))
        } else {
            Pair(queueLength, ResourcesCompat.getColor(resources, R.color.warning_text, null))
        }
    }

    private fun getAdviceText(): String {
        val apiSource = dataPresenter.item.apiSource
        // For qldRoad items, the lane counts of the first impacted lane on the first road are
        // joined with commas. Any empty level along that path gives an empty string.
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
            // Only adviceA is passed true, so appendRoadInfo treats the first segment differently.
            // The three results are joined with no separator.
            val adviceA = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceA ?: "", true)
            val adviceB = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceB ?: "", false)
            val adviceC = dataPresenter.appendRoadInfo(dataPresenter.item.properties.adviceC ?: "", false)
            return "$adviceA$adviceB$adviceC"
        }
    }

    override fun setLoaderVisibility(loaderVisibility: Int) {
        (context as? BaseActivity)?.setBindingVisibilities(loaderVisibility, 8, 0)
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        binding.closeBtn.setOnClickListener(listener)
    }

}
