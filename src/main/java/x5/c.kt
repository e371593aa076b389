/*
 * q is volatile, so an instance that one thread publishes is seen fully built by other threads.
 */
package x5

/** The process-wide registry of library versions; q is the shared instance, made on first use. */
class c(val kind: Int) {
    companion object {
        @JvmField
        @Volatile
        var q: c? = null
    }
}
