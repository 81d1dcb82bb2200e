/*
 * Resolves the default Java type qualifiers for a class or package fragment on demand. Each invoke
 * passes the container's annotations, together with the resolved value of context.d, to
 * context.a.q.b and returns its result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

class DefaultTypeQualifiersProvider(
    private val context: LazyJavaResolverContext,
    private val containingDeclaration: ClassOrPackageFragmentDescriptor,
) : Function0<JavaTypeQualifiersByElementType?> {
    override fun invoke(): JavaTypeQualifiersByElementType? {
        val typeQualifiersAnnotation = containingDeclaration.annotations
        @Suppress("UNCHECKED_CAST")
        return context.a.q.b((context.d as Lazy<JavaTypeQualifiersByElementType?>).value, typeQualifiersAnnotation)
    }
}
