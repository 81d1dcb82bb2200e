/*
 * Supplies the names that the captured LazyJavaScope returns for the DescriptorKindFilter.q
 * filter, asking the scope again on every call.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter

class FunctionNamesSupplier(private val scope: LazyJavaScope) : Lambda<Set<Name>>(0), Function0<Set<Name>> {
    override fun invoke(): Set<Name> {
        return scope.o(DescriptorKindFilter.q)
    }
}
