/*
 * Invalidates a layout node, but only when it is visible. Hidden nodes are left untouched.
 */
package unnamed

class VisibleCheckAction : (LayoutNode) -> Unit {
    override fun invoke(layoutNode: LayoutNode) {
        if (layoutNode.isVisible) {
            LayoutNode.invalidate(layoutNode, onlyLayouter = false, forceRequest = 7)
        }
    }
}
