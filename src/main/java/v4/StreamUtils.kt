/*
 * Stream helpers: read a whole stream as UTF-8 text, and close a resource while logging an
 * IOException instead of throwing it.
 */
package v4

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** Stream helpers of the crash reporter. */
object StreamUtils {
    /**
     * Reads to the end but leaves the stream open; closing it is the caller's job.
     */
    @JvmStatic
    fun readToString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }

    /**
     * closeOrLog makes the same call under a second name.
     */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) = closeQuietly(closeable, message)
}
