package pools

/** A pool of reusable byte arrays. */
class BytePool {
    /**
     * Each acquire allocates a new zero-filled array of size bytes.
     */
    fun acquire(size: Int, type: Class<*>): Any = ByteArray(size)

    fun release(array: Any) {}
}
