/*
 * Lays out the children of owner in three ordered phases: reset each child's pass state, apply the
 * coordinator's layout result, then compare each child's saved count with its current order.
 * usedInPass is cleared before layout and copied to usedInPreviousPass afterwards, so the copy
 * holds what this layout set. Reordering the phases would compare against stale counts or copy
 * flags before layout had run.
 */
package unnamed

/**
 * Children pass run for [owner]: resets each child's ordering state, lays the
 * children out, then updates every child whose order changed, marking it as
 * not placed when its order is `Int.MAX_VALUE`.
 */
class MeasureLayoutPass(
    private val owner: LayoutNodeOwner,
) : Function0<Unit> {
    override fun invoke() {
        val ownerLayoutDelegate = owner.layoutDelegate
        ownerLayoutDelegate.nextChildIndex = 0

        val ownerLayoutNode = ownerLayoutDelegate.layoutNode
        val childList = ownerLayoutNode.childrenVector()
        for (i in 0 until childList.size) {
            val childLayoutNode = childList.elements[i] as LayoutNode
            val measurePassDelegate = childLayoutNode.layoutDelegate.measurePassDelegate
            // The lookahead count becomes measureCount, which is the value compared with
            // currentOrder after layout. lookaheadMeasureCount is then reset to Int.MAX_VALUE.
            measurePassDelegate.measureCount = measurePassDelegate.lookaheadMeasureCount
            measurePassDelegate.lookaheadMeasureCount = Int.MAX_VALUE
            measurePassDelegate.placedInPass = false
            // Only InLayoutBlock is reset to NotUsed, and other usage values are kept.
            if (measurePassDelegate.parentUsage == ParentUsage.InLayoutBlock) {
                measurePassDelegate.parentUsage = ParentUsage.NotUsed
            }
        }
        // Cleared before applyLayout so that only this pass's layout can set it again.
        owner.forEachChildDelegate { child ->
            child.passState().usedInPass = false
        }
        val innerCoordinator = owner.coordinator()
        innerCoordinator.layoutResult().applyLayout()

        val rootLayoutNode = owner.layoutDelegate.layoutNode
        val nodes = rootLayoutNode.childrenVector()
        for (i in 0 until nodes.size) {
            val node = nodes.elements[i] as LayoutNode
            val delegate = node.layoutDelegate
            // For example, measureCount 2 and currentOrder 3 invalidate the owner's child order
            // and drawing, while equal values skip the child.
            if (delegate.measurePassDelegate.measureCount != node.currentOrder()) {
                rootLayoutNode.invalidateChildOrder()
                rootLayoutNode.invalidateDrawing()
                // An Int.MAX_VALUE order marks the child as not placed. When lookaheadActive is
                // true, the `!!` requires lookaheadDelegate to be non-null.
                if (node.currentOrder() == Int.MAX_VALUE) {
                    val ld = delegate
                    if (ld.lookaheadActive) {
                        val coordinator = ld.lookaheadDelegate
                        coordinator!!.updatePlacement(false)
                    }
                    ld.measurePassDelegate.markNotPlaced()
                }
            }
        }
        // Runs after the comparison, so the previous-pass flags reflect this completed layout.
        owner.forEachChildDelegate { child ->
            val state = child.passState()
            state.usedInPreviousPass = state.usedInPass
        }
    }
}
