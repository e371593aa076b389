/*
 * One abstract member and no state: each subclass maps a list of argument serializers to one
 * serializer, so callers depend only on this signature.
 */
package savedstate.serializers

import kotlinx.serialization.KSerializer

/*
 * The serialization library's contextual-serializer provider (internal there), under the name that
 * the copied factories beside it extend. Only the member they override.
 */

/** Gives the serializer for a type, from the serializers of its type arguments. */
internal abstract class SerializerFactory {
    abstract fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
