/*
 * Supplies, on each invocation, the member scope of the StandardNames.h package as looked up in
 * the given module.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class BuiltinsMemberScopeProvider(private val module: ModuleDescriptor) : () -> MemberScope
{
    override fun invoke(): MemberScope = module.getPackage(StandardNames.h).memberScope
}
