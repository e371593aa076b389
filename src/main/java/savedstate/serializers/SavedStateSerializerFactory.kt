package savedstate.serializers

import kotlinx.serialization.KSerializer

import unnamed.SerializerProvider

/**
 * Serializer lookup goes through the provider with the type argument serializers.
 */
internal class SavedStateSerializerFactory(val provider: SerializerProvider) : SerializerFactory() {
  override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
    provider(typeArgumentsSerializers)
}
