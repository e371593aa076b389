/*
 * Takes one encoded event and returns another of the same type, so encoders compose.
 */
package encoding

import events.EncodedEvent

/** Re-encodes an event for a backend. */
interface EventEncoder {
    fun encode(event: EncodedEvent): EncodedEvent
}
