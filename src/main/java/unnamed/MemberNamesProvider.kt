/*
 * On each call, computes a set of Name values from the resolver context and the member scope's n.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

class MemberNamesProvider(
    private val context: LazyJavaResolverContext,
    private val scope: LazyJavaClassMemberScope
) : () -> Set<Name> {
    override fun invoke(): Set<Name> =
        context.a.x.e(context, scope.n).p1()
}
