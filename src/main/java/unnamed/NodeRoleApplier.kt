/*
 * Applies the style in nodeRole.value to a LayoutScope through StyleApplier.applyStyle.
 */
package unnamed

class NodeRoleApplier(private val nodeRole: ListItem2) : Function1<LayoutScope, Unit> {
    override fun invoke(scope: LayoutScope) {
        StyleApplier.applyStyle(scope, nodeRole.value)
    }
}
