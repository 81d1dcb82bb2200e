/*
 * Sets ScopeKeys.flagKey to Unit on a scope, which must be a LayoutScopeImpl.
 */
package unnamed

object StateInitializer : Function1<LayoutScope, Unit> {
    override fun invoke(scope: LayoutScope) {
        (scope as LayoutScopeImpl).setValue(ScopeKeys.flagKey, Unit)
    }
}
