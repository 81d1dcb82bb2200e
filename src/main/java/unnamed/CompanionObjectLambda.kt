/*
 * Looks up the companion object's class descriptor of a deserialized class when invoked, returning
 * null if no companion name is recorded.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

internal class CompanionObjectLambda(
    private val descriptor: DeserializedClassDescriptor
) : () -> ClassDescriptor? {
    override fun invoke(): ClassDescriptor? {
        val companionObjectName = descriptor.f
        return if (companionObjectName.hasCompanionObjectName()) {
            val name = descriptor.m.b.getName(companionObjectName.companionObjectName)
            // The lookup uses FROM_DESERIALIZATION, and the safe cast turns any result that is not
            // a ClassDescriptor into null instead of throwing.
            descriptor.H0().f(name, NoLookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
        } else null
    }
}
