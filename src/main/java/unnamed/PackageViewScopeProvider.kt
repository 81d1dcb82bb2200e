/*
 * Builds the member scope of a package view. It chains the member scopes taken from the owner's
 * b0() items with a SubpackagesScope into one named ChainedMemberScope.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SubpackagesScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class PackageViewScopeProvider(private val owner: LazyPackageViewDescriptorImpl) :
    Function0<MemberScope> {
    override fun invoke(): MemberScope {
        // An empty owner returns MemberScope.Empty at once, and no other scopes are built.
        if (owner.isEmpty()) return MemberScope.Empty
        val packageFragments: List<MemberScope> = owner.b0().map { it.n() }
        // The SubpackagesScope goes at the end of the list, after every fragment scope.
        val scopes =
            packageFragments + SubpackagesScope(
                owner.c,
                owner.d,
            )
        // The first argument is a readable name built from owner.d and the name of owner.c.
        return ChainedMemberScope.d.create(
            "package view scope for ${owner.d} in ${owner.c.getName()}",
            scopes,
        )
    }
}
