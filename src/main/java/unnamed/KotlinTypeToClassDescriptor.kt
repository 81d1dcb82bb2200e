/*
 * Maps a Kotlin type to the class that declares its constructor, or null when that declaration is
 * not a class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object KotlinTypeToClassDescriptor : (KotlinType) -> ClassDescriptor? {
    override fun invoke(type: KotlinType): ClassDescriptor? =
        type.constructor.declarationDescriptor as? ClassDescriptor
}
