/*
 * Returns the same serializer whatever type arguments are passed. Two fixed factories are equal
 * when they wrap equal serializers.
 */
package savedstate.serializers

import kotlinx.serialization.KSerializer

internal class FixedSerializerFactory(val serializer: KSerializer<*>) : SerializerFactory() {
  override fun serializerFor(
    typeArgumentsSerializers: List<KSerializer<*>>,
  ): KSerializer<*> = serializer

  override fun equals(other: Any?): Boolean =
    other is FixedSerializerFactory && other.serializer == serializer

  override fun hashCode(): Int = serializer.hashCode()
}
