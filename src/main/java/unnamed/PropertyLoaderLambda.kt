/*
 * Loads the property descriptors for one member name from serialized protobuf bytes kept by a
 * ProtoMemberCache. The bytes stored under the name are parsed into ProtoBuf.Property messages,
 * and each message is turned into a descriptor. The list is then passed with the name to the
 * scope's k before it is returned.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.utils.compact

class PropertyLoaderLambda(
    private val owner: ProtoMemberCache
) : Lambda<Collection<PropertyDescriptor>>(1), (Name) -> Collection<PropertyDescriptor> {

    override fun invoke(it: Name): Collection<PropertyDescriptor> {
        val cache = owner
        val protoBytes = cache.propertyProtos
        val parser = ProtoBuf.Property.PARSER
        val scope = cache.memberScope
        val bytes = protoBytes[it]
        // Serialized property protos are stored back to back, each length-delimited
        val collection: Collection<ProtoBuf.Property> =
            if (bytes != null) {
                val stream = ByteArrayInputStream(bytes)
                // parseDelimitedFrom returns null once the stream is exhausted, which ends the
                // sequence.
                generateSequence { parser.parseDelimitedFrom(stream) }.toList()
            } else {
                // A name with no stored bytes gives no properties.
                emptyList()
            }
        val iterable = collection
        // The list is presized to the number of parsed protos.
        val list = ArrayList<PropertyDescriptor>(collection.size)
        for (property in iterable) {
            val memberDeserializer = scope.b.i
            list.add(memberDeserializer.loadProperty(property))
        }
        scope.k(list, it)
        return list.compact()
    }
}
