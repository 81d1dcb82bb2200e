/*
 * Supplies a SimpleType built from the given built-in annotation descriptor as a zero-argument
 * function, recomputing it on every invoke with no caching.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class AnnotationTypeLambda(private val descriptor: BuiltInAnnotationDescriptor) : Function0<SimpleType> {
    override fun invoke(): SimpleType {
        val javaClass = descriptor.a.i(descriptor.b)
        return javaClass.o()
    }
}
