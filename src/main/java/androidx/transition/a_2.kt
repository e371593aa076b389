/*
 * Runnable that holds three captured values and a kind; its run body is empty.
 */
package androidx.transition

/**
 * Merged runnable of the event transport (kind 2: persist a scheduled event). The transport
 * keeps no event store here, so running it does nothing.
 */
class a_2(@JvmField val p: Any?, @JvmField val q: Any?, @JvmField val r: Any?, @JvmField val o: Int) : Runnable {
    override fun run() {}
}
