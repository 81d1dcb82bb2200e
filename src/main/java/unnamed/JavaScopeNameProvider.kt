/*
 * Function object that asks the wrapped LazyJavaScope for a set of names, passing
 * DescriptorKindFilter.o and null, and evaluates this afresh on every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter

class JavaScopeNameProvider(private val outer: LazyJavaScope) : () -> Set<Name> {
    override fun invoke(): Set<Name> {
        return outer.h(DescriptorKindFilter.o, null)
    }
}
