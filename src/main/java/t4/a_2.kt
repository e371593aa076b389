/*
 * A single-method interface; j receives a Bundle, possibly null, to log.
 */
package t4

import android.os.Bundle

/** Logs a crash-reporter event to analytics. */
interface a_2 {
    fun j(bundle: Bundle?)
}
