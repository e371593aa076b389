/*
 * Formats messages with String.format under the Volley tag; only v is gated by DEBUG, while d and
 * e always log.
 */
package volley

import android.util.Log

/** Request-queue logging. */
object VolleyLog {
    /**
     * DEBUG is read once from isLoggable when the object initialises, and it stays writable
     * afterwards.
     */
    @JvmField
    var DEBUG = Log.isLoggable("Volley", Log.VERBOSE)

    @JvmStatic
    fun v(format: String, vararg args: Any?) {
        if (DEBUG) Log.v("Volley", String.format(format, *args))
    }

    @JvmStatic
    fun d(format: String, vararg args: Any?) {
        Log.d("Volley", String.format(format, *args))
    }

    @JvmStatic
    fun e(format: String, vararg args: Any?) {
        Log.e("Volley", String.format(format, *args))
    }
}
