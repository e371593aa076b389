/*
 * Writes each value straight to writer as JSON text, with no buffering of its own; finish does
 * nothing.
 */
package jsonencoding

import org.json.JSONObject
import java.io.Writer

/** Writes values as JSON to a writer. */
class JsonEncoderContext(
    val writer: Writer,
    val objectEncoders: Map<Class<*>, Any>,
    val valueEncoders: Map<Class<*>, Any>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean
) {
    fun encode(value: Any?) {
        val wrapped = JSONObject.wrap(value)
        // Strings come back quoted and escaped, and null, wrapped or not, is written as null.
        writer.write(if (wrapped is String) JSONObject.quote(wrapped) else wrapped?.toString() ?: "null")
    }

    fun finish() {}
}
