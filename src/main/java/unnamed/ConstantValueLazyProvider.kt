/*
 * Each invoke returns a nullable lazy value from the deserializer's storage manager. The value
 * loads the property's constant through annotationLoader.f, using the proto and the property's
 * return type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue

class ConstantValueLazyProvider(
    private val deserializer: MemberDeserializer,
    private val proto: ProtoBuf.Property,
    private val property: DeserializedPropertyDescriptor
) : Function0<NullableLazyValue<ConstantValue<*>>> {
    override fun invoke(): NullableLazyValue<ConstantValue<*>> {
        val storageManager = deserializer.a.a.a

        return storageManager.createNullableLazyValue {
            // The !! runs inside the lazy block, so a missing container throws only when the value
            // is first computed.
            val container = deserializer.a(deserializer.a.c)!!
            val annotationLoader = deserializer.a.a.e
            // A null result is allowed by the cast, so the lazy value can be null.
            annotationLoader.f(
                container,
                proto,
                property.returnType
            ) as ConstantValue<*>?
        }
    }
}
