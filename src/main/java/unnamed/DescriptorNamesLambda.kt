/*
 * Supplies the union of the cache's protosByName keys and scope.p(), so a name found in both
 * appears once.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope

internal class DescriptorNamesLambda(
    private val cache: ProtoMemberCache,
    private val scope: DeserializedMemberScope
) : () -> Set<Name> {

    override fun invoke(): Set<Name> {
        return cache.protosByName.keys + scope.p()
    }
}
