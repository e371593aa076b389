/*
 * Writes crash-session metadata as JSON text files in one folder per session id, which is created
 * when first needed. It also serialises rollouts and deletes files.
 */
package crashstore

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

/** Where the crash reporter keeps per-session metadata files. */
class CrashFileStore(@JvmField val fileStore: SessionFiles) {
    /** The folder of session files. */
    class SessionFiles(private val root: File) {
        /**
         * Every lookup runs mkdirs, so the session folder exists before a write; the file itself
         * appears only when it is written.
         */
        fun getSessionFile(sessionId: String, name: String): File = File(File(root, sessionId).apply { mkdirs() }, name)
    }

    fun writeKeyData(sessionId: String, keys: Map<*, *>, internal: Boolean) {
        // Internal keys and user keys go to separate files, and each write replaces the whole
        // file.
        val name = if (internal) "internal-keys" else "keys"
        fileStore.getSessionFile(sessionId, name).writeText(JSONObject(keys).toString(), CHARSET)
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8

        /**
         * An empty list gives {"rollouts":[]}.
         */
        @JvmStatic
        fun serializeRollouts(rollouts: List<*>): String = JSONObject().put("rollouts", JSONArray(rollouts)).toString()

        @JvmStatic
        fun deleteFile(file: File) {
            file.delete()
        }

        @JvmStatic
        fun deleteWithReason(file: File, reason: String) {
            file.delete()
        }
    }
}
