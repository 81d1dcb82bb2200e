/*
 * Binds a deserialized class descriptor so that calling it with a property name returns that
 * value-class property's SimpleType from the descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ValueClassPropertyTypeReference(private val receiver: DeserializedClassDescriptor) : Function1<Name, SimpleType> {
    override operator fun invoke(name: Name): SimpleType {
        return receiver.getValueClassPropertyType(name)
    }
}
