package polymorphic

import kotlin.reflect.KClass

/*
 * The serialization library's polymorphic lookup error (internal there), under the name that the
 * copied polymorphic lookups in app/util/AppUtils.kt import.
 */

object SerializerErrors {
    /** Throws: no serializer is registered for subtype under baseClass. */
    fun throwSubtypeNotRegistered(subtype: String?, baseClass: KClass<*>): Nothing =
        throw IllegalArgumentException(
            "No serializer registered for subtype '$subtype' of '${baseClass.simpleName}'"
        )
}
