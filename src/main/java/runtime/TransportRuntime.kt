/*
 * Pairs a name-keyed backend lookup with the scheduler; the logger is shared by all instances.
 */
package runtime

import backend.TransportBackend
import clock.EventClock
import java.util.logging.Logger

/** The event transport: its backends by name and the scheduler events are handed to. */
class TransportRuntime(@JvmField val backendRegistry: BackendRegistry, @JvmField val scheduler: EventClock) {
    /** The backends by name. */
    class BackendRegistry(private val backends: Map<String, TransportBackend>) {
        /**
         * Exact, case-sensitive lookup; returns null for a name with no backend.
         */
        fun getBackend(name: String): TransportBackend? = backends[name]
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("TransportRuntime")
    }
}
