package unnamed

import kotlinx.serialization.KSerializer

/*
 * The serialization library's serializer provider type, under the name that
 * savedstate/serializers/SavedStateSerializerFactory.kt imports.
 */

/** Makes a serializer from the serializers of a type's type arguments. */
typealias SerializerProvider = (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>
