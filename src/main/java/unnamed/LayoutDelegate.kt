/*
 * Tracks measure and layout state for one layout node and keeps counts of pending work for each
 * subtree. Each node has a regular and a lookahead pending flag for measure and for layout. The
 * setters turn each flag pair into a count contribution of at most one, and the update methods
 * push every change between zero and non-zero up the parent chain. onLayoutStateChanged marks
 * pending work during a layout pass, and syncLookaheadState copies fresh parent data into the
 * measure and lookahead delegates and asks the parent to remeasure.
 */
package unnamed

public class LayoutDelegate(
    @JvmField public val layoutNode: LayoutNode
) {

    @JvmField public var measuredOnce: Boolean = false

    @JvmField public var layoutRequested: Boolean = false

    @JvmField public var needsLayout: Boolean = false

    @JvmField public var lookaheadRequested: Boolean = false

    @JvmField public var needsMeasure: Boolean = false

    @JvmField public var measureCount: Int = 0

    @JvmField public var lookaheadMeasureCount: Int = 0

    @JvmField public var lookaheadMeasurePending: Boolean = false

    @JvmField public var measurePending: Boolean = false

    /**
     * Pending measure marks for this node and its subtree: the node's own flags add one, and each
     * child with a non-zero count adds one.
     */
    @JvmField public var measurePendingCount: Int = 0

    @JvmField public var lookaheadLayoutPending: Boolean = false

    @JvmField public var layoutPending: Boolean = false

    /**
     * Same scheme as measurePendingCount, applied to layout.
     */
    @JvmField public var layoutPendingCount: Int = 0

    @JvmField public var lookaheadDelegate: PlayerSession? = null

    @JvmField public var layoutState: LayoutPassState = LayoutPassState.Idle

    @JvmField public val measurePassDelegate: LayoutNodeOwner = LayoutNodeOwner(this)

    public fun getOuterCoordinator(): NodeCoordinator {
        return layoutNode.nodes.outerCoordinator
    }

    /**
     * Reads the state from layoutNode's delegate. In either laying-out state it sets a measure
     * flag, the lookahead one if the measure pass delegate is laying out its children. During
     * lookahead layout it also sets a layout flag, the lookahead one when the lookahead delegate
     * is laying out children.
     */
    public fun onLayoutStateChanged() {
        val layoutState = layoutNode.layoutDelegate.layoutState
        if (layoutState == LayoutPassState.LayingOut || layoutState == LayoutPassState.LookaheadLayingOut) {
            if (measurePassDelegate.layingOutChildren) {
                setLookaheadMeasurePending(true)
            } else {
                setMeasurePending(true)
            }
        }
        if (layoutState == LayoutPassState.LookaheadLayingOut) {
            val lookaheadDelegate = this.lookaheadDelegate
            if (lookaheadDelegate != null && lookaheadDelegate.layingOutChildren) {
                setLookaheadLayoutPending(true)
            } else {
                setLayoutPending(true)
            }
        }
    }

    // A change between zero and non-zero is propagated to the parent's count
    public fun updateMeasurePendingCount(count: Int) {
        val tempCount = this.measurePendingCount
        this.measurePendingCount = count
        // Example: a child going from 0 to 1 raises its parent from 0 to 1, which in turn raises
        // the grandparent; if the parent was already at 2, it becomes 3 and propagation stops
        // there.
        if ((tempCount == 0) != (count == 0)) {
            val parent = layoutNode.parent()
            val delegate = parent?.layoutDelegate
            if (delegate != null) {
                if (count == 0) {
                    delegate.updateMeasurePendingCount(delegate.measurePendingCount - 1)
                    return
                }
                delegate.updateMeasurePendingCount(delegate.measurePendingCount + 1)
            }
        }
    }

    public fun updateLayoutPendingCount(count: Int) {
        val tempCount = this.layoutPendingCount
        this.layoutPendingCount = count
        // Propagation stops when there is no parent delegate.
        if ((tempCount == 0) != (count == 0)) {
            val parent = layoutNode.parent()
            val delegate = parent?.layoutDelegate
            if (delegate != null) {
                if (count == 0) {
                    delegate.updateLayoutPendingCount(delegate.layoutPendingCount - 1)
                    return
                }
                delegate.updateLayoutPendingCount(delegate.layoutPendingCount + 1)
            }
        }
    }

    public fun setMeasurePending(pending: Boolean) {
        if (this.measurePending != pending) {
            this.measurePending = pending
            // The flag pair counts once: the count changes only while the lookahead flag is clear,
            // so setting both flags adds one and clearing one of the two leaves the count
            // unchanged.
            if (pending && !lookaheadMeasurePending) {
                updateMeasurePendingCount(measurePendingCount + 1)
            } else if (!pending && !lookaheadMeasurePending) {
                updateMeasurePendingCount(measurePendingCount - 1)
            }
        }
    }

    public fun setLookaheadMeasurePending(pending: Boolean) {
        if (this.lookaheadMeasurePending != pending) {
            this.lookaheadMeasurePending = pending
            if (pending && !measurePending) {
                updateMeasurePendingCount(measurePendingCount + 1)
            } else if (!pending && !measurePending) {
                updateMeasurePendingCount(measurePendingCount - 1)
            }
        }
    }

    public fun setLayoutPending(pending: Boolean) {
        if (this.layoutPending != pending) {
            this.layoutPending = pending
            if (pending && !lookaheadLayoutPending) {
                updateLayoutPendingCount(layoutPendingCount + 1)
            } else if (!pending && !lookaheadLayoutPending) {
                updateLayoutPendingCount(layoutPendingCount - 1)
            }
        }
    }

    public fun setLookaheadLayoutPending(pending: Boolean) {
        if (this.lookaheadLayoutPending != pending) {
            this.lookaheadLayoutPending = pending
            // Mirrors setLookaheadMeasurePending, for the layout count.
            if (pending && !layoutPending) {
                updateLayoutPendingCount(layoutPendingCount + 1)
            } else if (!pending && !layoutPending) {
                updateLayoutPendingCount(layoutPendingCount - 1)
            }
        }
    }

    // Refreshes cached parent data and asks the parent to remeasure when it changed
    public fun syncLookaheadState() {
        // Parent data is refreshed only when the dirty flag is set and either the old or the new
        // value is non-null; the parent is asked to remeasure after each refresh.
        val delegate = measurePassDelegate
        val node = delegate.layoutDelegate
        val oldParentData = delegate.parentData;
        val nodeHolder = layoutNode;
        if ((oldParentData != null || node.getOuterCoordinator().parentData() != null) && delegate.parentDataDirty) {
            delegate.parentDataDirty = false;
            delegate.parentData = node.getOuterCoordinator().parentData();
            nodeHolder.parent()?.requestRemeasure();
        }
        val lookaheadDelegate = this.lookaheadDelegate;
        if (lookaheadDelegate != null) {
            val owner = lookaheadDelegate.layoutDelegate;
            if (lookaheadDelegate.parentData != null || owner.getOuterCoordinator().lookahead()!!.coordinator.parentData() != null) {
                if (lookaheadDelegate.parentDataDirty) {
                    lookaheadDelegate.parentDataDirty = false;
                    val entities = owner.getOuterCoordinator().lookahead()!!;
                    lookaheadDelegate.parentData = entities.coordinator.parentData();
                    // A lookahead root makes its parent do a regular remeasure; other nodes
                    // request a lookahead remeasure.
                    if (AppHelpers.isLookaheadRoot(nodeHolder)) {
                        nodeHolder.parent()?.requestRemeasure();
                    } else {
                        nodeHolder.parent()?.requestLookaheadRemeasure();
                    }
                }
            }
        }
    }
}
