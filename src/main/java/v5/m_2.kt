/*
 * a starts out null and can be reassigned, so callers must check it before use.
 */
package v5

import java.io.OutputStream

/** Encodes events onto a stream; a is the shared encoder, null until one is set. */
class m_2 {
    fun i(event: Any, stream: OutputStream) {}

    companion object {
        @JvmField
        var a: m_2? = null
    }
}
