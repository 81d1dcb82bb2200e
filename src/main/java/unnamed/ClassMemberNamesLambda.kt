/*
 * A no-argument function that rebuilds a Set of names from scope.o.v() on every invocation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassMemberNamesLambda(private val scope: LazyJavaClassMemberScope) : () -> Set<Name> {
    override fun invoke(): Set<Name> {
        return CollectionUtils.toSet(scope.o.v())
    }
}
