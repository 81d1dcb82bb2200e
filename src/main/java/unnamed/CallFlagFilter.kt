/*
 * Accepts a layout node only when its layoutScope exists, is enabled and has a config containing
 * SemanticsKeys.Key; every other case gives false.
 */
package unnamed

object CallFlagFilter : Function1<LayoutNode, Boolean> {
    override fun invoke(node: LayoutNode): Boolean {
        val semantics = node.layoutScope
        if (semantics == null) {
            return false
        } else if (!semantics.isEnabled) {
            return false
        } else {
            val key: ValueKey = SemanticsKeys.Key
            return semantics.config.contains(key)
        }
    }
}
