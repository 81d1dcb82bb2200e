/*
 * Refreshes a layout node's selection, but only while a selection is active.
 */
package unnamed

object ActiveSelectionResetter : (LayoutNode) -> Unit {
    override fun invoke(
        layoutNode: LayoutNode
    ) {
        if (layoutNode.isSelectionActive()) {
            layoutNode.updateSelection()
        }
    }
}
