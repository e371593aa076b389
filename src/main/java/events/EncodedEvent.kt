package events

/** An event encoded for sending. */
class EncodedEvent(@JvmField val bytes: ByteArray)
