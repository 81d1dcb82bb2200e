/*
 * Wraps a call to the imported function a, passing deserializer.a.d, as a Function1 from a
 * ProtoBuf type to a nullable one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.a
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

class TypeTableResolver(private val deserializer: TypeDeserializer) : Function1<ProtoBuf.Type, ProtoBuf.Type?> {
    override fun invoke(it: ProtoBuf.Type): ProtoBuf.Type? = a(it, deserializer.a.d)
}
