/*
 * A single-method contract that takes the data, the target file and the options in one call.
 */
package encoding

import java.io.File

/** Writes data to a file, returning whether it succeeded. */
interface DataEncoder {
    fun encodeToFile(data: Any, file: File, options: EncodeOptions): Boolean
}
