/*
 * Maps a name to its deserialized function descriptors: the name's bytes in the owner's map are
 * parsed into function protos, each is turned into a descriptor by the scope's member
 * deserializer, only those passing the scope's check are kept, and the scope receives the list
 * before a compacted copy is returned.
 */
package unnamed

import java.io.ByteArrayInputStream
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.Parser
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.`DeserializedMemberScope$OptimizedImplementation$computeDescriptors$1$1`
import kotlin.reflect.jvm.internal.impl.utils.compact

class DeserializedFunctionsLoader(private val owner: SerializedMembers) : (Name) -> Collection<SimpleFunctionDescriptor> {

    override fun invoke(name: Name): Collection<SimpleFunctionDescriptor> {
        val functionBytes = owner.functionBytes
        val parser: Parser<ProtoBuf.Function> = ProtoBuf.Function.PARSER
        val scope = owner.scope

        // Parse every serialized function proto stored under this name
        val protos: Collection<ProtoBuf.Function> = functionBytes[name]?.let { bytes ->
            val stream = ByteArrayInputStream(bytes)
            // generateSequence keeps calling the generator until it returns null; a name absent
            // from the map yields an empty list.
            generateSequence(`DeserializedMemberScope$OptimizedImplementation$computeDescriptors$1$1`(parser, stream, scope)).toList()
        }.orEmpty()

        val functions = ArrayList<SimpleFunctionDescriptor>(protos.size)
        for (function in protos) {
            val memberDeserializer = scope.b.i
            val descriptor = memberDeserializer.e(function).takeIf { scope.r(it) }
            if (descriptor != null) {
                functions.add(descriptor)
            }
        }
        // The scope gets the uncompacted list, including when it is empty.
        scope.j(functions, name)
        return functions.compact()
    }
}
