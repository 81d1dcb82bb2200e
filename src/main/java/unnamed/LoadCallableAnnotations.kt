/*
 * Builds, as a no-argument function, the list of annotation descriptors for one deserialized
 * callable, identified by its protobuf message and annotated-callable kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadCallableAnnotations(
    private val deserializer: MemberDeserializer,
    private val proto: MessageLite,
    private val kind: AnnotatedCallableKind
) : () -> List<AnnotationDescriptor> {

    override fun invoke(): List<AnnotationDescriptor> {
        // When the container lookup yields null, the result is an empty list; otherwise the
        // container, proto and kind are passed on to produce the annotations.
        return deserializer.a(deserializer.a.c)?.let { container ->
            deserializer.a.a.e.j(container, proto, kind)
        } ?: emptyList()
    }
}
