/*
 * Clears a layout node's flag, writing only when it is set.
 */
package unnamed

object ClearFlagAction2 : (LayoutNode) -> Unit {
    override fun invoke(node: LayoutNode) {
        node.takeIf { it.isFlagged() }?.setFlagged(false)
    }
}
