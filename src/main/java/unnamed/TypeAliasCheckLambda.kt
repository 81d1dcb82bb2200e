/*
 * Returns true only when the type's constructor declares a type parameter whose containing
 * declaration is a type alias; any other descriptor, including null, gives false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeAliasCheckLambda : (UnwrappedType) -> Boolean {

    override fun invoke(type: UnwrappedType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        return descriptor is TypeParameterDescriptor &&
                descriptor.containingDeclaration is TypeAliasDescriptor
    }
}
