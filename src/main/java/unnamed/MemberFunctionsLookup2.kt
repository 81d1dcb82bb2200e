/*
 * Wraps a name lookup as a Function1, so it can be passed as a value. Each call forwards the held
 * LazyJavaClassMemberScope and the given name to its static w.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

private class MemberFunctionsLookup2(val scope: LazyJavaClassMemberScope) :
    kotlin.jvm.functions.Function1<Name, Collection<SimpleFunctionDescriptor>> {
    override fun invoke(it: Name): Collection<SimpleFunctionDescriptor> {
        return LazyJavaClassMemberScope.w(scope, it)
    }
}
