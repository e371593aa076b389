/*
 * Packs three routines into one suspend function object, with `kind` selecting among them: kind 0
 * logs a failed settings fetch, kind 1 returns the stored `m_2` unchanged, and any other kind
 * marks the presenter's error as shown and displays an OK-only error dialog in the presenter
 * view's context.
 */
package app.sessions

import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.sessions.m_2
import com.livetrafficnsw.R
import dialog.DialogClickListener
import ui.ErrorDialogPresenter

class SessionsUiCoroutine(
    private var arg: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Gives kind 0, whose routine never reads `arg`, so the null it stores is never cast.
     */
    constructor() : this(null, 0)

    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> fetchSettingsInvoke((input as String))
            1 -> fetchRemoteConfig(arg as m_2)
            else -> {
                val presenter = arg as ErrorDialogPresenter
                // The flag is set before the dialog is built, so it is true even if building or
                // showing fails.
                presenter.errorShown = true
                val dialogBuilder = AlertDialog.Builder(presenter.view.context)
                    .setTitle(R.string.error_occurred)
                    .setMessage(R.string.something_went_wrong)
                    .setPositiveButton(
                        R.string.ok,
                        DialogClickListener(3)
                    )
                val dialog = dialogBuilder.create()
                dialog.show()

                // The button is looked up only after `show()`, since an AlertDialog creates its
                // buttons when shown and `getButton` can return null before that.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
                    isAllCaps = false
                }
                Unit
            }
        }
    }

    private suspend fun fetchSettingsInvoke(message: String): Any? {
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: ".plus(message))
        return Unit
    }
    private fun fetchRemoteConfig(metadata: m_2): Any? {
        return metadata
    }

}
