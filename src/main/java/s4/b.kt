/*
 * Wraps Android logging under the FirebaseCrashlytics tag: b writes debug lines, f writes warnings
 * with a throwable that may be null.
 */
package s4

import android.util.Log

/** The crash reporter's logger; a is the shared instance. */
class b {
    fun b(message: String) {
        Log.d("FirebaseCrashlytics", message)
    }

    fun f(message: String, t: Throwable?) {
        Log.w("FirebaseCrashlytics", message, t)
    }

    companion object {
        @JvmField
        val a = b()
    }
}
