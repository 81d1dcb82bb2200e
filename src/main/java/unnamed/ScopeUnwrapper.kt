package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// Returns the provided scope, unwrapping it when it is an AbstractScopeAdapter.
class ScopeUnwrapper(
    private val getScope: () -> MemberScope,
) : () -> MemberScope {

    override fun invoke(): MemberScope {
        val scope = getScope()
        // Only one adapter level is unwrapped; the scope from h() is not checked again.
        return when (scope) {
            is AbstractScopeAdapter -> scope.h()
            else -> scope
        }
    }
}
