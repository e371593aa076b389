package events

/** An event to send through a named transport backend. */
class TransportEvent(@JvmField val backendName: String)
