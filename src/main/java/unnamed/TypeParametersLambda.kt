/*
 * Supplies the type parameters of a deserialized class descriptor on each invocation by passing
 * the held descriptor to TypeParameterUtilsKt.b.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

internal class TypeParametersLambda(
    private val descriptor: DeserializedClassDescriptor
) : () -> List<TypeParameterDescriptor> {
    override fun invoke(): List<TypeParameterDescriptor> =
        TypeParameterUtilsKt.b(descriptor)
}
