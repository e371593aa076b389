/*
 * A shared log tag, an info-log wrapper and UTF-8 URL encoding, in which spaces become +.
 */
package logging

import android.util.Log
import java.net.URLEncoder

const val LOG_TAG = "VelreNix"

fun logInfo(tag: String, message: String) {
    Log.i(tag, message)
}

/** The text in a form that can travel in an intent extra or a URL. */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
