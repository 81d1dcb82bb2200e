/*
 * Exposes MemberDeserializer's loadFunction as a plain two-argument function value, taking the
 * deserializer first and then the protobuf function to load.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

val loadFunctionReference: (MemberDeserializer, ProtoBuf.Function) -> SimpleFunctionDescriptor =
    MemberDeserializer::loadFunction
