/*
 * Builds a new LazyJavaClassMemberScope for the captured descriptor from its k, i and r fields,
 * passing true when its j field is non-null; the refiner argument is not used.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class MemberScopeFactory(private val descriptor: LazyJavaClassDescriptor) : Function1<KotlinTypeRefiner, LazyJavaClassMemberScope> {
    override fun invoke(it: KotlinTypeRefiner): LazyJavaClassMemberScope {
        return LazyJavaClassMemberScope(
            descriptor.k,
            descriptor,
            descriptor.i,
            descriptor.j != null,
            descriptor.r
        )
    }
}
