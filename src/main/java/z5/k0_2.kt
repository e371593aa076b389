/*
 * m converts an event with JSONObject.wrap and falls back to "{}" when wrap returns null.
 */
package z5

import org.json.JSONObject

/** Session-event JSON encoding; b is the encoder. */
class k0_2 {
    fun m(event: Any): String = JSONObject.wrap(event)?.toString() ?: "{}"

    companion object {
        @JvmField
        val b = k0_2()
    }
}
