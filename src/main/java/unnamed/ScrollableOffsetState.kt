/*
 * A transition state whose start and end are read from sourceProvider's current range on every
 * call, with helpers that resolve direction keys and offsets. currentValue returns
 * overrideOffset's packed value when one is set, and otherwise falls back to animatedOffset, which
 * starts at AlignmentDefaults.Zero.
 */
package unnamed

class ScrollableOffsetState(
    val sourceProvider: AnimatedContentParams,
    var offsetMapper: Alignment2,
    var layoutDirection: LayoutDirection
) : TransitionStates {
    var overrideOffset: LazyStateValue<AlignmentDefaults>? = null

    val animatedOffset: MutableStatePolicyParcel<AlignmentDefaults> = AppUtils2.createStateHolder(AlignmentDefaults.Zero)

    val velocityTracker: ObserverSet = ObserverSet()

    override fun getStartValue(): Any? {
        return sourceProvider.currentRange().start()
    }

    override fun getEndValue(): Any? {

        return sourceProvider.currentRange().end()
    }

    /**
     * True only for a reversal: for a range from A to B, old B with new A matches, while old A
     * with new B does not.
     */
    override fun isSameRange(oldState: Any?, newState: Any?): Boolean {
        return oldState == getEndValue() &&
                newState == getStartValue()
    }

    /**
     * Start and End depend on layoutDirection: in Ltr, Start is left and End is right, and in Rtl
     * it is the reverse; any other key gives false.
     */
    fun isLeftKey(key: KeyDirections) =
        when (key) {
            KeyDirections.Left -> true
            KeyDirections.Start -> layoutDirection == LayoutDirection.Ltr
            KeyDirections.End -> layoutDirection == LayoutDirection.Rtl
            else -> false
        }

    fun isRightKey(key: KeyDirections) =
        when (key) {
            KeyDirections.Right -> true
            KeyDirections.Start -> layoutDirection == LayoutDirection.Rtl
            KeyDirections.End -> layoutDirection == LayoutDirection.Ltr
            else -> false
        }

    companion object {
        /**
         * Always aligns as Ltr, whatever the stored layoutDirection is.
         */
        fun convertOffset(
            scrollableOffsetState: ScrollableOffsetState,
            containerSize: Long,
            itemSize: Long
        ) = scrollableOffsetState.offsetMapper.align(
            containerSize,
            itemSize,
            LayoutDirection.Ltr
        )

        fun currentValue(scrollableOffsetState: ScrollableOffsetState): Long {

            val offset = scrollableOffsetState.overrideOffset
            return if (offset != null) {
                offset.getValue().packedValue
            } else {
                // Retrieve the animated offset
                scrollableOffsetState.animatedOffset.getValue().packedValue
            }
        }
    }
}
