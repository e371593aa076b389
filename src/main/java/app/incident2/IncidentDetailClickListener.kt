/*
 * Handles taps on the incident detail view by action code. Code 0 toggles the camera's saved
 * state, and 1 logs view_event_location and then notifies the view's listener. Code 2 passes the
 * item and a fixed URL to e.d.openLink, 3 opens the organisation website, and 4 passes the
 * organisation contact to e.d.dial. Any other code passes a non-empty organisation email to
 * com.bumptech.glide.d.d. The presenter getters return "" instead of null, so each branch guards
 * with an emptiness check.
 */
package app.incident2

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsService
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import com.bumptech.glide.e

class IncidentDetailClickListener(
    private val view: IncidentDetailView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                view.cameraDetailModal.toggleSaved(view.resources)
            }
            1 -> {
                // Logged before the listener fires, with the camera modal's screen name and the
                // distance that AnalyticsService computes for the item.
                e.h.logEvent(Bundle().apply {
                    AnalyticsService.addIncidentParams(view.resources, this, view.dataPresenter.item)
                    putString("screen_name", view.cameraDetailModal.screenName)
                    putFloat("distance", AnalyticsService.getDistance(view.dataPresenter.item))
                }, "view_event_location")

                view.listener?.onAction()
            }
            2 -> {
                e.d.openLink(view.dataPresenter.item, view.context, "https://myroadinfo.com.au/landing.asp")
            }
            3 -> {
                // Organisations in a council area get no website link. For the others, an empty
                // website falls back to the website of the matching ApiSource, or "".
                if (!view.dataPresenter.isInCouncilArea()) {
                    view.dataPresenter.item.let {
                        e.d.openLink(it, view.context, it.properties.organisation.website.let { website ->
                            if (website.isNullOrEmpty()) {
                                ApiSource.values().find { src -> src.code == it.apiSource }?.website ?: ""
                            } else website
                        })
                    }
                }
            }
            4 -> {
                if (view.dataPresenter.getOrganisationContact().length > 0) {
                    val contact = view.dataPresenter.getOrganisationContact()
                    if (contact.length > 0) {
                        e.d.dial(view.context, contact)
                    }
                }
            }
            else -> {
                view.dataPresenter.getOrganisationEmail().let {
                    if (it.isNotEmpty()) {
                        com.bumptech.glide.d.d(view.context, it)
                    }
                }
            }
        }
    }
}
