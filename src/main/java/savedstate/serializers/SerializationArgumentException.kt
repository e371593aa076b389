/*
 * An IllegalArgumentException subtype carrying only a message, so handlers for
 * IllegalArgumentException also catch it.
 */
package savedstate.serializers

public class SerializationArgumentException(msg: String) : IllegalArgumentException(msg)
