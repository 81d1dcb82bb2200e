/*
 * Measures its child at the given constraints, then passes the measured size and constraints to
 * measureBlock to get a target and a value. When the target differs from the state's current one,
 * it pushes the new target into the state. The child is then placed at its own measured size. In
 * lookahead passes the target is recomputed only until the first measurement, and onReset clears
 * that flag.
 */
package unnamed

class AnimatedSizeModifier(
    var state: Value2,
    var measureBlock: (AlignmentDefaults, Constraints2) -> Pair<LayoutTarget, Any?>,
    var orientation: Orientation2,
    var measuredOnce: Boolean
) : ModifierNodeBase(), LayoutModifierNode {
    override fun Measure.measure(
        measurable: MeasurableChild2,
        constraints: Constraints2
    ): MeasureResult {
        val placeable = measurable.measureChild(constraints)
        // Target work is skipped only in a lookahead pass after a measurement has already
        // happened.
        if (!isLookingAhead() || !measuredOnce) {
            val currentSize = packSize(placeable.width, placeable.height)
            val measuredSize = measureBlock(currentSize, constraints)
            val updatedConstraints = measuredSize.first
            val targetValue = measuredSize.second
            // An equal target leaves the state untouched.
            if (state.currentTarget() != updatedConstraints) {
                state.targetState.value = updatedConstraints
                // Runs the update under the lock when it is free, otherwise hands the target to the state
                val mutator = state.mutator
                val update: () -> Unit = TargetUpdateAction(state, targetValue)
                val lock = mutator.lock
                val locked = lock.tryLock()
                if (locked) {
                    try {
                        update()
                    } finally {
                        lock.unlock(null)
                    }
                }
                if (!locked) {
                    state.applyTarget(targetValue)
                }
            }
        }
        // The flag turns true on the first lookahead pass and stays true until onReset.
        measuredOnce = isLookingAhead() || measuredOnce
        return fillTimeRange(
            placeable.width,
            placeable.height,
            PlaceMeasuredContent(this, this@AnimatedSizeModifier, placeable)
        )
    }

    override fun onReset() {
        measuredOnce = false
    }
}
