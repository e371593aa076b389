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
        writer.write(JSONObject.wrap(value)?.toString() ?: "null")
    }

    fun finish() {}
}
