/*
 * Supplies the text and actions behind an incident detail view from a single traffic Item: closure
 * descriptions, road info fragments, organisation details, last-updated text and a council-area
 * check. Following takes two steps. toggleFollow either sends an AddIncidentNotificationCommand
 * with a fresh UUID and a FollowCallback, or shows an unfollow confirmation. unfollow runs after a
 * successful unfollow and removes the local record. Both paths end by rebinding the detail view.
 */
package app.incident2

import android.app.AlertDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsService
import app.camera.SaveCameraHelper
import app.velrenix.map.DialogCloseClickListener
import app.notifications.ConfirmClickListener
import app.alerts.NotificationDeleter
import app.text.capitalizeWords
import app.text.containsText
import app.text.equalsIgnoreCase
import app.text.isBlankOrEmpty
import app.util2.DateFormats
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.AddIncidentNotificationCommand
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.Period
import com.bumptech.glide.e
import com.livetrafficnsw.R
import java.util.Locale
import java.util.UUID

class IncidentDataPresenter(
    val view: DetailView?,
    val item: Item,
    val cameraViewPresenter : SaveCameraHelper
) {

    companion object {

        /**
         * Builds a one-line closure summary from a Period. For example, LANE_CLOSURE with
         * direction "Northbound" gives "Northbound lanes closed", while "Both directions" gives
         * "Lanes closed in both directions". Unknown closure types or road extents return "".
         */
        fun closureDescription(period: Period): String {
            return when (period.closureType) {
                "LANE_CLOSURE" -> {
                    if (period.direction == "Both directions" || period.direction == "All directions") {
                        "Lanes closed in ${period.direction.lowercase(Locale.ROOT)}"
                    } else {
                        "${period.direction} lanes closed"
                    }
                }

                "ROAD_CLOSURE" -> {
                    // If the capitalised road type is empty, the text falls back to "Traffic". For
                    // example, ROAD_CLOSURE with extent "Closed" and direction "Both directions"
                    // gives "Traffic closed in both directions".
                    val roadType = if (period.roadType.capitalizeWords(Locale.getDefault()).isNotEmpty()) {
                        period.roadType.capitalizeWords(Locale.getDefault())
                    } else {
                        "Traffic"
                    }
                    when (period.roadExtent) {
                        "Closed" -> {
                            if (period.direction == "Both directions" || period.direction == "All directions") {
                                "$roadType closed in ${period.direction.lowercase(Locale.ROOT)}"
                            } else {
                                "$roadType closed ${period.direction.lowercase(Locale.ROOT)}"
                            }
                        }

                        "Affected" -> {
                            "$roadType affected ${period.direction}"
                        }

                        else -> ""
                    }
                }

                else -> ""
            }
        }
    }

    /**
     * Returns a fragment meant for joining: ", " comes first unless first is true, and blank text
     * yields "". For example, ("Reduced speed limit", false) with speedLimit 60 gives ", Reduced
     * speed limit 60km/h".
     */
    fun appendRoadInfo(text: String, first: Boolean): String {
        var result = ""

        if (!text.isBlankOrEmpty()) {
            result += if (first) "" else ", "
            result += text

            if (text.containsText("Reduced speed limit", false)) {
                result += " ${item.properties.speedLimit}km/h"
            }
        }

        return result
    }

    /**
     * A followed incident gets a confirm dialog that an outside tap cannot dismiss, and its
     * positive button goes to ConfirmClickListener. Otherwise the method shows the loader and
     * sends the follow command, and FollowCallback completes the follow when the result arrives.
     */
    fun toggleFollow(resources: Resources) {
        if (e.f.isFollowingIncident(item.id)) {
            // This cast is a statement, so view is smart-cast to IncidentDetailView for the rest
            // of this branch.
            view as IncidentDetailView
            val alertDialog = AlertDialog.Builder(view.context)
                .setMessage(view.context.resources.getString(R.string.unfollow_trip))
                .setPositiveButton(view.context.resources.getString(R.string.unfollow), ConfirmClickListener(view, 1))
                .setNegativeButton(view.context.resources.getString(R.string.cancel), DialogCloseClickListener(5))
                .create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } else {
            // follow
            view!!.setLoaderVisibility(View.VISIBLE)

            // The same id goes to the command and to FollowCallback, which stores it with the
            // incident id on success.
            val pushNotificationId = UUID.randomUUID().toString()

            AddIncidentNotificationCommand(BaseStoreAction.getNextActionId(), e.l.token, NotificationDeleter.prefixFor(
                item.apiSource, item.id), pushNotificationId, FollowCallback(this, resources, pushNotificationId))
                .execute()
        }

        (view as IncidentDetailView).bindDetails()
    }

    fun getOrganisationEmail(): String {
        return if (item.properties.organisation.email.isNullOrEmpty())
            ""
        else item.properties.organisation.email
    }

    fun getOrganisationContact(): String {
        return if (item.properties.organisation.contact.isNullOrEmpty())
            ""
        else item.properties.organisation.contact
    }

    /**
     * An empty organisation name falls back to the display name of the ApiSource whose code
     * matches item.apiSource, or "" if none matches.
     */
    fun getOrganisationName(): String {
        return if (item.properties.organisation.name.isEmpty()) {
            ApiSource.values().find { it.code == item.apiSource }?.displayName ?: ""
        } else item.properties.organisation.name
    }

    /**
     * Ended items take precedence over cameras. Camera items use cameraViewPresenter's text, and
     * all other items show "Last checked" plus the relative time.
     */
    fun getLastUpdatedText(resources: Resources): String {
        return when {
            item.properties.ended == true -> {
                String.format("Ended %s", DateFormats.getRelativeTime(item.properties.lastUpdatedDate.time))
            }

            item.isCamera -> {
                cameraViewPresenter.getLastUpdatedText(resources)
            }

            else -> {
                String.format("Last checked %s", DateFormats.getRelativeTime(item.properties.lastUpdatedDate.time))
            }
        }
    }

    /**
     * Returns false for a null or empty list. Otherwise it compares each council name, ignoring
     * case, with getOrganisationName(), which is recomputed for every entry.
     */
    fun isInCouncilArea(): Boolean {
        val localCouncilAreas = e.n.items
        if (localCouncilAreas.isNullOrEmpty()) {
            return false
        }

        var found = false
        localCouncilAreas?.let {
            for (lga in it) {
                if (lga.council.equalsIgnoreCase(getOrganisationName())) {
                    found = true
                    break
                }
            }
        }

        return found
    }

    /**
     * UnfollowCallback.onSuccess calls this. It hides the loader, removes the local record, logs
     * unfollow_incident and rebinds the view.
     */
    fun unfollow(resources: Resources) {
        view!!.setLoaderVisibility(View.GONE)
        e.f.removeFollowing(item.id)
        e.h.logEvent(Bundle().apply {
            AnalyticsService.addIncidentParams(resources, this, item)
            putString("screen_name", "incident_detail_modal")
        }, "unfollow_incident")

        (view as IncidentDetailView).bindDetails()
    }
}
