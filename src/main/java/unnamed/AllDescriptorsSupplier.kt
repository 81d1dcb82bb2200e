/*
 * Gathers the declaration descriptors of a LazyJavaScope in three passes, for classifiers,
 * functions and variables, each gated by the kind filter. Each pass takes candidate names from a
 * scope call, keeps those the name filter accepts, and looks each name up with the same no-lookup
 * location. Results go into a LinkedHashSet, so duplicates are dropped and first-seen order is
 * kept, and a list copy is returned.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindExclude
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.addIfNotNull

class AllDescriptorsSupplier(private val scope: LazyJavaScope) :
    Lambda<Collection<DeclarationDescriptor>>(0), Function0<Collection<DeclarationDescriptor>> {

    override fun invoke(): Collection<DeclarationDescriptor> {
        val kindFilter = DescriptorKindFilter.m
        val nameFilter = MemberScope.ALL_NAME_FILTER
        val excludes = kindFilter.excludes
        val location = NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS
        val result = LinkedHashSet<DeclarationDescriptor>()
        if (kindFilter.acceptsKinds(DescriptorKindFilter.CLASSIFIERS_MASK)) {
            for (name in scope.h(kindFilter, nameFilter)) {
                if (nameFilter(name)) {
                    // addIfNotNull skips a null classifier lookup, while the function and variable
                    // passes add whole collections.
                    result.addIfNotNull(scope.f(name, location))
                }
            }
        }
        // The function and variable passes are skipped when the excludes contain NonExtensions,
        // but the classifier pass ignores excludes.
        if (kindFilter.acceptsKinds(DescriptorKindFilter.FUNCTIONS_MASK) && !excludes.contains(DescriptorKindExclude.NonExtensions)) {
            for (name in scope.i(kindFilter, nameFilter)) {
                if (nameFilter(name)) {
                    result.addAll(scope.b(name, location))
                }
            }
        }
        if (kindFilter.acceptsKinds(DescriptorKindFilter.VARIABLES_MASK) && !excludes.contains(DescriptorKindExclude.NonExtensions)) {
            for (name in scope.o(kindFilter)) {
                if (nameFilter(name)) {
                    result.addAll(scope.c(name, location))
                }
            }
        }
        return result.toList()
    }
}
