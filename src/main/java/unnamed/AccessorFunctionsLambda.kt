/*
 * Returns the functions a Java class member scope offers for an accessor name: the wrapped
 * function alone when its name matches, otherwise the scope's two lookups for that name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

class AccessorFunctionsLambda(
    private val function: SimpleFunctionDescriptor,
    private val scope: LazyJavaClassMemberScope
) : (Name) -> Collection<SimpleFunctionDescriptor> {
    override operator fun invoke(accessorName: Name): Collection<SimpleFunctionDescriptor> {
        return if (function.name == accessorName) {
            ListFactory.listOf(function)
        } else {
            val list = LazyJavaClassMemberScope.v(scope, accessorName)
            // Results of w come first, then those of v.
            CollectionOps.plus(LazyJavaClassMemberScope.w(scope, accessorName), list)
        }
    }
}
