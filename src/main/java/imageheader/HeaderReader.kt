/*
 * Reads ints, single bytes, runs of bytes and skips from one header source.
 */
package imageheader

/** Reads the bytes of an image header. */
interface HeaderReader {
    fun readInt(): Int
    fun readByte(): Short
    fun readFully(length: Int, buffer: ByteArray): Int
    fun skip(count: Long): Long
}
