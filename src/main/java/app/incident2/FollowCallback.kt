/*
 * Handles the result of a follow request for either an incident detail screen or a trip list. The
 * constructor that is used sets the mode, and each callback method picks its branch from that
 * mode. The IncidentDataPresenter constructor sets mode 0 and keeps the push notification id as
 * payload. The TripListFormatter constructor sets mode 1 and keeps a no-argument callback. Because
 * target and payload are typed Any, each branch casts them back to the types its constructor
 * stored.
 */
package app.incident2

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsService
import formatter.TripListFormatter
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import au.gov.pelvedex.velrenix.incident.following.FollowingInfoView
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.IncidentResponse
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e
import com.livetrafficnsw.R

class FollowCallback : GenericCommandPlainCallback<BaseViewModel> {

    /**
     * Set only by the constructors: 0 selects the incident branches, and 1 reaches the trip
     * branches through else.
     */
    private val mode: Int
    private val resources: Resources
    /**
     * Holds an IncidentDataPresenter when mode is 0 and a TripListFormatter when mode is 1.
     */
    private val target: Any
    /**
     * Holds the push notification id String in mode 0 and a no-argument callback in mode 1.
     */
    private val payload: Any

    constructor(presenter: IncidentDataPresenter, resources: Resources, message: String) : super() {
        this.mode = 0
        this.resources = resources
        this.target = presenter
        this.payload = message
    }

    constructor(presenter: TripListFormatter, notify: () -> Unit, resources: Resources) : super() {
        this.mode = 1
        this.resources = resources
        this.target = presenter
        this.payload = notify
    }

    override fun onError(
        model: BaseViewModel?,
        errorMessage: String,
        errorCode: Int,
    ) {
        // Both branches show the api_error_message string. The incident branch uses safe calls, so
        // with a null view it shows nothing and hides no loader.
        when (mode) {
            0 -> {
                // The error path gets no model (null).
                val incidentResponse = model as IncidentResponse?
                val presenter = target as IncidentDataPresenter

                presenter.view?.let {
                    (it as IncidentDetailView).showMessageDialog(resources.getString(R.string.api_error_message))
                }
                presenter.view?.setLoaderVisibility(View.GONE)
            }
            else -> {
                // The trip branch makes the same openTrip(View.GONE, false) call as on success,
                // then shows the error message instead of invoking the callback.
                val response = model as GenericResponse?
                val presenter = target as TripListFormatter
                (presenter.view as TripsDetailView).openTrip(View.GONE, false)
                (presenter.view as TripsDetailView).showMessage(resources.getString(R.string.api_error_message))
            }
        }

    }

    override fun onSuccess(model: BaseViewModel) {
        when (mode) {
            0 -> {
                val incidentResponse = model as IncidentResponse
                val presenter = target as IncidentDataPresenter
                // The !! means a view that is null when the request succeeds throws here.
                val view = presenter.view!!

                // follow
                view.setLoaderVisibility(View.GONE)

                // The info overlay appears once. The flag is set before the overlay is added, so
                // every later follow skips this block.
                val shownInfoView = e.f.isFollowingInfoViewShown

                if (!shownInfoView) {
                    e.f.isFollowingInfoViewShown = true

                    val detailView = view as IncidentDetailView
                    val followingInfoView = FollowingInfoView(detailView.context)
                    detailView.context.overlayManager().addViewAsOverlay(followingInfoView)
                }

                // This is the id that toggleFollow generated and sent with the command, so the
                // stored following record matches the request.
                val pushNotificationId = payload as String
                val incident = presenter.item
                e.f.addFollowing(incident.id, pushNotificationId)
                // Logged as follow_incident with the incident params and the detail modal screen
                // name, matching the unfollow_incident event in IncidentDataPresenter.unfollow.
                e.h.logEvent(Bundle().apply {
                    AnalyticsService.addIncidentParams(resources, this, incident)
                    putString("screen_name", "incident_detail_modal")
                }, "follow_incident")

                (view as IncidentDetailView).bindDetails()
            }
            else -> {
                val response = model as GenericResponse
                val presenter = target as TripListFormatter

                (presenter.view as TripsDetailView).openTrip(View.GONE, false)

                // The cast is unchecked because of type erasure. The payload holds a function only
                // in mode 1, which the second constructor sets.
                @Suppress("UNCHECKED_CAST")
                val notify = payload as () -> Unit
                // Runs after openTrip, so the caller's callback sees the trip view already
                // updated.
                notify.invoke()
            }
        }

    }
}
