package modules

import kotlin.reflect.KClass

/*
 * The serialization library's serializers-module implementation (internal there), under the name
 * that the copied polymorphic lookups in app/util/AppUtils.kt import, with only the tables they
 * read. Nothing in the app calls those lookups.
 */

/** The registered polymorphic serializers and default providers, by base class. */
class ModuleImpl(
    val serializersByName: Map<KClass<*>, Map<String, Any>> = emptyMap(),
    val serializersByClass: Map<KClass<*>, Map<KClass<*>, Any>> = emptyMap(),
    val defaultDeserializerProviders: Map<KClass<*>, Any> = emptyMap(),
    val defaultSerializerProviders: Map<KClass<*>, Any> = emptyMap(),
)
