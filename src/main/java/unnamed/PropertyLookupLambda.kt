/*
 * Function object that asks any given member scope for the variables contributed under the
 * captured name, using the WHEN_GET_SUPER_MEMBERS lookup location.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class PropertyLookupLambda(
    private val name: Name
) : (MemberScope) -> Collection<PropertyDescriptor> {

    override fun invoke(scope: MemberScope): Collection<PropertyDescriptor> {
        return scope.getContributedVariables(name, NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
    }
}
