/*
 * Builds a ClassTypeChecker from the given refiner and the stored receiver, which is cast to
 * DeserializedClassDescriptor on each call, so a receiver of another type throws.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class ClassTypeCheckerConstructorReference(private val receiver: Any) : (KotlinTypeRefiner) -> ClassTypeChecker {
    override fun invoke(p0: KotlinTypeRefiner) = ClassTypeChecker(receiver as DeserializedClassDescriptor, p0)
}
