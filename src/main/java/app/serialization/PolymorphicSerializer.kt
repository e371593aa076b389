/*
 * Serializer for an open polymorphic hierarchy rooted at baseClass, described as a string "type"
 * element paired with a contextual "value" element named after the base class.
 */
package app.serialization

import builtins.serializer
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialKind
import descriptors.buildSerialDescriptor
import serializers.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

/**
 * Serializer for values of [baseClass] and its subtypes.
 */
public class PolymorphicSerializer<T : Any>(
    public val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    val annotations: List<Annotation> = emptyList()

    /**
     * Under PUBLICATION mode, concurrent first reads may each build the descriptor, but all of
     * them see the one value that gets published.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL))
        }
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
