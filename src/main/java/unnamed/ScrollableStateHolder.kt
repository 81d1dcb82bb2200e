/*
 * Holds index, offset and limit states, starting at the given index, offset 0 and
 * Integer.MAX_VALUE. Scroll, in-progress and raw-delta calls are forwarded to a RingBuffer built
 * around a GestureController that receives this holder. The can-scroll answers are read from two
 * derived states created in init.
 */
package unnamed

class ScrollableStateHolder(i: Int) : ScrollController {
    val indexState: AtomState = AtomState(i)
    val scrollOffsetState: AtomState = AtomState(0)
    val measuredItems: StateMachine = StateMachine()
    val limitState: AtomState = AtomState(Integer.MAX_VALUE)
    val scrollableState: RingBuffer =
        RingBuffer(GestureController(this))
    val canScrollForwardState: ObservableValue<Boolean>
    val canScrollBackwardState: ObservableValue<Boolean>
    var pendingDelta = 0.0f

    override suspend fun scroll(
        inputSource: ScrollInput,
        block: suspend ScrollingScope.() -> Unit
    ) = scrollableState.scroll(inputSource, block)


    override fun isScrollInProgress(): Boolean =
        scrollableState.isScrollInProgress()


    override fun dispatchRawDelta(delta: Float): Float =
        this.scrollableState.dispatchRawDelta(delta)

    companion object {
        val functionPair = FunctionPair(0, IntegerProjectionLambda, IntItemFactory)
    }

    override fun canScrollBackward(): Boolean =
        this.canScrollBackwardState.value

    override fun canScrollForward(): Boolean =
        this.canScrollForwardState.value

    /**
     * init runs after the field initializers, so the lambdas receive a holder whose other states
     * already exist.
     */
    init {
        this.canScrollForwardState = DeriveState(PositionBeforeLambda(this))
        this.canScrollBackwardState = DeriveState(HasItemsLambda(this))
    }

}
