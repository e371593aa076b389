package savedstate.serializers

import androidx.savedstate.serialization.a

import kotlinx.serialization.KSerializer

import unnamed.SerializerProvider

/**
 * The provider is stored but not read here; serializer lookup goes through a with the type
 * argument serializers.
 */
internal class SavedStateSerializerFactory(val provider: SerializerProvider) : SerializerFactory() {
  override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
    a(typeArgumentsSerializers) as KSerializer<*>
}
