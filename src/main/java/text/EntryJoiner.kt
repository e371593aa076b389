/*
 * Stores a separator; toText passes CharSequences through unchanged and turns anything else into a
 * string, with null becoming "null".
 */
package text

/** Joins map entries with a separator. */
class EntryJoiner(val separator: String) {
    companion object {
        @JvmStatic
        fun toText(part: Any?): CharSequence = if (part is CharSequence) part else part.toString()
    }
}
