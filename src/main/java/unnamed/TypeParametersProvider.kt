/*
 * Each time it is invoked, returns the list that TypeParameterUtilsKt.b gives for the wrapped lazy
 * Java class descriptor, without caching it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor

class TypeParametersProvider(private val descriptor: LazyJavaClassDescriptor): () -> List<TypeParameterDescriptor> {

    override fun invoke(): List<TypeParameterDescriptor> = TypeParameterUtilsKt.b(descriptor)

}
