package app.velrenix.map

import android.content.DialogInterface

/**
 * Every mode leaves the dialog to close on its own; no branch acts on the click.
 */
class DialogCloseClickListener(private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // the dialogs only close on this click, nothing else is done
        when (mode) {
            0 -> ignoreDialog(di, i)
            1 -> {} // search places
            2 -> {} // driver alert settings
            3 -> {} // create trips
            4 -> {} // trip detail
            else -> {} // incident detail
        }
    }

    private fun ignoreDialog(di: DialogInterface, i: Int) {
    }
}
