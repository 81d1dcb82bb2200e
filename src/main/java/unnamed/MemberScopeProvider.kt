/*
 * Returns a MemberScope on each invocation by calling the holder's b with the holder's own c
 * value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class MemberScopeProvider(
    private val holder: ScopesHolderForClass<MemberScope>,
) : () -> MemberScope {
    override fun invoke(): MemberScope = holder.b(holder.c)
}
