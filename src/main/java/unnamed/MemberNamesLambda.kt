/*
 * Zero-argument function that, each time it is invoked, passes the keys of the cache's map a and
 * scope.o() to uxd.G and returns the resulting name set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope

public final class MemberNamesLambda internal constructor(
    private val protoMemberCache: pr4,
    private val scope: DeserializedMemberScope
) : () -> Set<Name> {
    public override fun invoke(): Set<Name> {
        return uxd.G(protoMemberCache.a.keys, scope.o())
    }
}
