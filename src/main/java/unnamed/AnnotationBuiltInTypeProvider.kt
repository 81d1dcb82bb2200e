/*
 * Supplies, on each call, the default type of the built-in class whose fully qualified name equals
 * the annotation descriptor's fqName, looked up through the builtIns of the resolver context's
 * module.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Resolves the built-in type of the annotation described by [descriptor].
 */
class AnnotationBuiltInTypeProvider(
    private val context: LazyJavaResolverContext,
    private val descriptor: JavaAnnotationDescriptor
) : () -> SimpleType {
    override fun invoke(): SimpleType {
        val type: SimpleType = context.module.builtIns.getBuiltInClassByFqName(descriptor.fqName).defaultType
        return type
    }
}
