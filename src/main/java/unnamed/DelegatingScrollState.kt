/*
 * Wraps another ScrollState. Scrolling, raw deltas and the in-progress flag go straight to the
 * delegate. The two can-scroll answers are read from state objects built once, from the
 * orientation, when the wrapper is created.
 */
package unnamed

class DelegatingScrollState(
    val delegate: ScrollState,
    orientation: OrientedFloat,
) : ScrollState {
    val forwardLazy: ContentKey = BooleanHashUtils.createStateWithoutKey(ScrollerAtStartCheck(orientation))
    val backwardLazy: ContentKey = BooleanHashUtils.createStateWithoutKey(ScrollerAtEndCheck(orientation))

    override suspend fun scroll(
        mode: InputMode,
        function: Function2<Any?, Any?, Any?>
    ): Any? = delegate.scroll(mode, function)

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    /**
     * The stored value is cast to Boolean, so any other type throws ClassCastException.
     */
    override fun getCanScrollBackward(): Boolean = backwardLazy.getValue() as Boolean

    /**
     * This answer comes from forwardLazy, never from the delegate.
     */
    override fun getCanScrollForward(): Boolean = forwardLazy.getValue() as Boolean

    override fun dispatchRawDelta(delta: Float): Float = delegate.dispatchRawDelta(delta)
}
