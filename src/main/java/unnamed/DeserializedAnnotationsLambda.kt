/*
 * Loads annotation descriptors for one value parameter when invoked. It passes the stored
 * container, callable, kind, index and proto to the loader reached through deserializer.a.a.e, and
 * copies whatever that loader returns into a list. Nothing is cached, so each invoke repeats the
 * load.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer

class DeserializedAnnotationsLambda(private val deserializer: MemberDeserializer,private val containerOfCallable: ProtoContainer, private val callable: MessageLite, private val kind: AnnotatedCallableKind, private val index: Int, private val proto: ProtoBuf.ValueParameter) : () -> List<AnnotationDescriptor> {
    override fun invoke(): List<AnnotationDescriptor> {
        return CollectionUtils.toList(deserializer.a.a.e.a(containerOfCallable, callable, kind, index, proto))
    }
}
