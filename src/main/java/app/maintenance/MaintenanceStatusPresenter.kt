/*
 * Keeps the latest AppStatus from MaintenanceManager and copies its text into the attached
 * maintenance dialog. appStatusUpdated stores the status and then calls updateViews, which fills
 * the title and message from topLine and bottomLine. Nothing is shown until both status and dialog
 * are set, so a dialog attached later needs its own call to updateViews.
 */
package app.maintenance

import androidx.core.text.HtmlCompat
import au.gov.pelvedex.velrenix.maintenance.MaintenanceDialogFragment
import au.gov.pelvedex.velrenix.network.maintenance.AppStatus
import au.gov.pelvedex.velrenix.network.maintenance.MaintenanceManager
import com.livetrafficnsw.R

class MaintenanceStatusPresenter : MaintenanceManager.MaintenanceListener {

    @JvmField
    var status: AppStatus? = null

    @JvmField
    var dialog: MaintenanceDialogFragment? = null

    fun updateViews() {
        // Returns without touching the dialog when no status has arrived; the local copy keeps the
        // null check valid for the rest of the method.
        val status = status ?: return

        val topLine = status.topLine
        val bottomLine = status.bottomLine

        dialog?.let {
            with(it.binding) {
                titleTextView.text = if (topLine.isNullOrEmpty()) {
                    it.getString(R.string.maintenance_title)
                } else {
                    topLine
                }
                // A null or empty line falls back to the string resource, so the dialog never
                // shows a blank title or message.
                messageTextView.text = if (bottomLine.isNullOrEmpty()) {
                    it.getString(R.string.maintenance_message)
                } else {
                    // Flag 0 is the legacy HTML mode; the message keeps markup such as links, and
                    // the default text is used if the result is null.
                    HtmlCompat.fromHtml(bottomLine, 0) ?: it.getString(R.string.maintenance_message)
                }
            }
        }
    }

    override fun appStatusUpdated(appStatus: AppStatus?) {
        status = appStatus
        updateViews()
    }
}
