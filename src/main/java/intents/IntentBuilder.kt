/*
 * Wraps a plain-text ACTION_SEND intent, which carries the subject and detail as extras, in a
 * system chooser titled with the same subject.
 */
package intents

import android.content.Intent
import android.content.res.Resources

/** Builds the chooser that shares a camera or an incident as text. */
object IntentBuilder {
    @JvmStatic
    fun create(resources: Resources, subject: String, detail: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, detail)
        }
        return Intent.createChooser(send, subject)
    }
}
