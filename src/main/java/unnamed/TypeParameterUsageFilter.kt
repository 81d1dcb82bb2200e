/*
 * Provides a one-argument Boolean predicate over UnwrappedType, bound at construction to one
 * AbstractTypeAliasDescriptor.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

// Matches types whose classifier is a type parameter not declared by this type alias.
class TypeParameterUsageFilter(
    private val typeAlias: AbstractTypeAliasDescriptor
) : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {

    override fun invoke(type: UnwrappedType): Boolean {
        // Any type accepted by KotlinTypeKt.a returns false before its classifier is examined.
        if (KotlinTypeKt.a(type)) return false
        val r: ClassifierDescriptor? = type.J0().c()
        // Only a TypeParameterDescriptor can yield true; a null classifier or any other descriptor
        // kind yields false.
        return r is TypeParameterDescriptor && r.d_3() != typeAlias
    }
}
