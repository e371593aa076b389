/*
 * Completes a notification management command for the presenter's view. Both outcomes hide the
 * loader. On success the top overlay is closed; on failure the generic API error message is shown
 * instead.
 */
package app.notifications

import android.view.View
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.overlay.overlayManager
import com.livetrafficnsw.R

class ManageNotificationCallback(private val presenter: ManageNotificationPresenter) : GenericCommandPlainCallback<BaseViewModel>() {

    override fun onSuccess(type: BaseViewModel) {
        val view = presenter.view
        view.setLoaderVisibility(View.GONE)
        view.context.overlayManager().hideLastOverlay()
    }

    override fun onError(errorModel: BaseViewModel?, errorMessage: String, code: Int) {
        val view = presenter.view
        view.setLoaderVisibility(View.GONE)
        view.showMessage(R.string.api_error_message)
    }
}
