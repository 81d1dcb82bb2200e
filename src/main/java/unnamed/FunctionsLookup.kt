/*
 * One-argument function that calls b on the given MemberScope with the captured Name and
 * NoLookupLocation.FROM_BUILTINS, returning that collection of SimpleFunctionDescriptor values
 * unchanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class FunctionsLookup(private val name: Name) :
    Lambda<Collection<SimpleFunctionDescriptor>>(1),
    Function1<MemberScope, Collection<SimpleFunctionDescriptor>> {

    override fun invoke(it: MemberScope): Collection<SimpleFunctionDescriptor> =
        it.b(name, NoLookupLocation.FROM_BUILTINS)
}
