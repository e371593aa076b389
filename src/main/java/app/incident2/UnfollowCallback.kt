/*
 * Handles the result of an unfollow request for an incident detail presenter. On success it defers
 * to IncidentDataPresenter.unfollow, which hides the loader, removes the local record and rebinds
 * the view. On failure it shows the api_error_message dialog and hides the loader, and skips both
 * when the view is null.
 */
package app.incident2

import android.content.res.Resources
import android.view.View
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.gov.pelvedex.velrenix.incident.IncidentDetailView
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.IncidentResponse
import com.livetrafficnsw.R

class UnfollowCallback(private val presenter: IncidentDataPresenter, private val resources: Resources) : GenericCommandPlainCallback<BaseViewModel>() {

    override fun onError(
        model: BaseViewModel?,
        errorMessage: String,
        errorCode: Int,
    ) {

        // The error path gets no model (null).
        val incidentResponse = model as IncidentResponse?

        presenter.view?.let {
            (it as IncidentDetailView).showMessageDialog(resources.getString(R.string.api_error_message))
        }
        presenter.view?.setLoaderVisibility(View.GONE)
    }

    override fun onSuccess(model: BaseViewModel) {
        val incidentResponse = model as IncidentResponse

        // unfollow
        presenter.unfollow(resources)
    }
}
