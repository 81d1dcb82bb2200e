package unnamed

/**
 * Tracks the alignment line positions of [owner] and decides which layout must be
 * measured or laid out again when they change.
 */
internal abstract class AlignmentLines(
    val owner: LayoutHost
) {

    /**
     * When set, the parent is asked to measure again after the lines change.
     */
    var requiresParentLayout = false

    /**
     * When set, the parent is asked to lay out again after the lines change.
     */
    var hasPendingMeasure = false

    /**
     * When set, [owner] is asked to measure again after the lines change.
     */
    var hasPendingPlacement = false

    /**
     * When set, [owner] is asked to lay out again after the lines change.
     */
    var hasPendingLines = false

    /**
     * When set, the parent is asked to lay out again after the lines change.
     */
    var requiresRedraw = false

    /**
     * The layout whose lines are currently queried, or null when none is.
     */
    var parentLines: LayoutHost? = null

    /**
     * Whether the cached values must be recalculated.
     */
    var valid = true

    /**
     * The cached alignment line positions.
     */
    val lineValues = HashMap<AlignmentLine, Int>()

    abstract fun getAlignmentLines(coordinator: NodeCoordinator): Map<AlignmentLine, Int>

    abstract fun getPositionFor(coordinator: NodeCoordinator, alignmentLine: AlignmentLine): Int

    abstract fun calculatePosition(coordinator: NodeCoordinator, position: Long): Long

    /**
     * Refreshes parentLines first, so the answer reflects the current dirty flags.
     */
    fun hasParentLines(): Boolean {
        updateParentLines()
        return parentLines != null
    }

    /**
     * requiresRedraw is not part of this check.
     */
    val isDirty: Boolean
        get() = requiresParentLayout || hasPendingMeasure || hasPendingPlacement || hasPendingLines

    /**
     * Recurses up the parent chain and stops at the root, where getParent returns null.
     * requiresParentLayout takes precedence over hasPendingMeasure and requiresRedraw.
     */
    fun resetAndRequestLayout() {
        valid = true
        val layout = owner.getParent() ?: return

        if (requiresParentLayout) {
            layout.notifyChanged()
        } else if (hasPendingMeasure || requiresRedraw) {
            layout.requestLayout()
        }

        if (hasPendingPlacement) {
            owner.notifyChanged()
        }
        if (hasPendingLines) {
            owner.requestLayout()
        }

        // Propagate the change to the parent's lines.
        layout.getPresenter().resetAndRequestLayout()
    }

    /**
     * Clearing first matters because setAlignmentLine merges with any value already stored. Values
     * from the observed scope go in first, and the coordinator's own lines then overwrite equal
     * keys.
     */
    fun recalculateLines() {
        lineValues.clear()
        val scope = LineValueObserver(this)
        owner.observeState(scope)
        lineValues.putAll(getAlignmentLines(owner.getDisplayModel()))
        valid = false
    }

    /**
     * Picks the layout whose lines are queried: [owner] itself when it is dirty, otherwise a
     * dirty query owner of the parent, otherwise the previous one found further up.
     */
    fun updateParentLines() {
        // Returns early, leaving parentLines unchanged, when there is no parent or the previous
        // owner is null or dirty.
        val resolvedLayout: LayoutHost? =
            if (isDirty) {
                owner
            } else {
                val layout = owner.getParent() ?: return
                val parentQueryOwner = layout.getPresenter().parentLines
                if (parentQueryOwner != null && parentQueryOwner.getPresenter().isDirty) {
                    parentQueryOwner
                } else {
                    val previous = parentLines
                    if (previous == null || previous.getPresenter().isDirty) {
                        return
                    }
                    // Refreshes the previous owner's parent first and then adopts whatever that
                    // parent resolved.
                    previous.getParent()?.getPresenter()?.updateParentLines()
                    previous.getParent()?.getPresenter()?.parentLines
                }
            }
        parentLines = resolvedLayout
    }

    companion object {
        /**
         * Moves [value] from [coordinator] up to the owner's coordinator and stores the rounded
         * result, merging it with a value stored before for the same line.
         */
        @JvmStatic
        fun setAlignmentLine(planner: AlignmentLines, alignmentLine: AlignmentLine, value: Int, coordinator: NodeCoordinator) {
            val lineValues = planner.lineValues
            val start = value.toFloat()
            // The same float goes into both halves, x in the high 32 bits and y in the low 32
            // bits. For example, 10 becomes 0x4120000041200000.
            var relativePosition = (start.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xFFFFFFFFL)
            var current = coordinator
            while (true) {
                relativePosition = planner.calculatePosition(current, relativePosition)
                // Throws IllegalStateException if the chain ends before reaching the owner's
                // display model, so coordinator must lie inside that chain.
                current = checkNotNull(current.wrappedBy)
                if (current == planner.owner.getDisplayModel()) {
                    break
                }
                // A coordinator on the way that defines this line itself replaces the carried
                // position with its own value.
                if (planner.getAlignmentLines(current).containsKey(alignmentLine)) {
                    val position = planner.getPositionFor(current, alignmentLine).toFloat()
                    relativePosition = (position.toRawBits().toLong() shl 32) or (position.toRawBits().toLong() and 0xFFFFFFFFL)
                }
            }
            // A horizontal line takes the low half (y) and a vertical line takes the high half
            // (x). Math.round rounds half up, so 10.5 gives 11 and 10.4 gives 10.
            var rounded = Math.round(
                if (alignmentLine is HorizontalAlignmentLine) {
                    Float.fromBits((relativePosition and 0xFFFFFFFFL).toInt())
                } else {
                    Float.fromBits((relativePosition shr 32).toInt())
                }
            )

            // If we have set a value previously, combine both values
            if (lineValues.containsKey(alignmentLine)) {
                val previousValue = lineValues.getValue(alignmentLine)
                rounded = alignmentLine.merger(previousValue, rounded)
            }

            lineValues[alignmentLine] = rounded
        }
    }
}
