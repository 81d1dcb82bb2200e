/*
 * Function object that returns a FqName read through the wrapped LazyJavaAnnotationDescriptor,
 * evaluated afresh on every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class AnnotationFqNameProvider(private val outer: LazyJavaAnnotationDescriptor) : () -> FqName {
    override fun invoke(): FqName {
        return outer.b.e().b()
    }
}
