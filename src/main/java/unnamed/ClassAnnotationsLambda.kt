/*
 * Function object that, on each call, wraps one value computed from the held deserialized class
 * descriptor and its x field in a list built by CollectionUtils3.singletonList.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

internal class ClassAnnotationsLambda(
    private val descriptor: DeserializedClassDescriptor
) : Function0<List<AnnotationDescriptor>> {
    override fun invoke(): List<AnnotationDescriptor> {
        return CollectionUtils3.singletonList(descriptor.m.a.e.b(descriptor.x))
    }


}
