/*
 * Function object that passes each name, together with the captured scope, to
 * LazyJavaClassMemberScope.v and returns the resulting collection of function descriptors.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

class MemberFunctionsLookup(
    private val scope: LazyJavaClassMemberScope
) : (Name) -> Collection<SimpleFunctionDescriptor> {

    override fun invoke(name: Name): Collection<SimpleFunctionDescriptor> {
        return LazyJavaClassMemberScope.v(scope, name)
    }
}
