/*
 * Works as a modifier node that keeps a layout delegate and an optional effect delegate,
 * rebuilding or re-attaching them as its inputs change. updateParams stores the new parameters,
 * swaps the effect delegate when the source selection or the active fallback changes, recomputes
 * the reversed flag and pushes everything to the layout delegate. The effect source is pageSource
 * or fallbackSource depending on usePageSource. A change in the value read through
 * DimensionUtils.consumeLocal clears pageSource and rebuilds the effect delegate. onAttach creates
 * the layout delegate once, while onDetach undelegates only the effect delegate.
 */
package unnamed

class PagerLayoutNode : DelegatingNode(), DrawModifierNode, ObserverNode {
    private var pageSource: PageSource? = null
    private var scrollState: ScrollState? = null
    private var orientation: Orientation2? = null
    private var mirror = false
    private var reverseScroll = false
    private var measurePolicy: FloatAnimator? = null
    private var sizing: PlaybackMarker? = null
    private var usePageSource = false
    private var contextValue: ContextProvider? = null
    private var reversed = false
    private var fallbackSource: OverscrollEffect? = null
    private var delegateNode: DelegateLayoutNode? = null
    private var delegate: DelegateNode? = null

    override fun onLocalChanged() {
        val providedContext: ContextProvider? = DimensionUtils.consumeLocal(
            this,
            RippleDefaults.contextKey
        )
        // A new context value invalidates pageSource and the current effect delegate; the delegate
        // is rebuilt from the current selection and the layout delegate receives the resulting
        // source.
        if (providedContext != contextValue) {
            contextValue = providedContext
            pageSource = null
            val oldDelegate: DelegateNode? = delegate
            if (oldDelegate != null) undelegate(oldDelegate)
            delegate = null
            updateDelegate()
            delegateNode?.update(measurePolicy, sizing, orientation, if (usePageSource) pageSource else fallbackSource, scrollState, mirror, reversed)
        }
    }

    fun updateDelegate() {
        if (delegate == null) {
            // With usePageSource set, a StateCopyAction for this node is registered before the
            // source is read.
            if (usePageSource) registerStateCopy(this, StateCopyAction(this))

            val source: OverscrollEffect? = if (usePageSource) pageSource else fallbackSource
            if (source != null) {
                // The source is cast to PageSource and its layoutNode is delegated only when it is
                // not already attached.
                val newDelegate: EffectNode = (source as PageSource).layoutNode
                if (!newDelegate.node.isAttached) {
                    delegate(newDelegate)
                    delegate = newDelegate
                }
            }
        } else if (!(delegate as EffectNode).node.isAttached) {
            delegate(delegate!!)
        }
    }

    fun computeReversed(): Boolean {
        val layoutDirection: LayoutDirection = if (isAttached) InteropUtils.currentDirection(this).layoutDirection else LayoutDirection.Ltr
        val isHorizontal = orientation != Orientation2.Vertical
        val isRtl = layoutDirection == LayoutDirection.Rtl
        // Horizontal right-to-left keeps reverseScroll as is and every other case inverts it, so
        // vertical with reverseScroll false gives true; a detached node is treated as
        // left-to-right.
        return if (isRtl && isHorizontal) reverseScroll else !reverseScroll
    }

    fun updateParams(measurePolicy: FloatAnimator?, sizing: PlaybackMarker?, orientation: Orientation2?, fallbackSource: OverscrollEffect?, scrollState: ScrollState?, usePageSource: Boolean, mirror: Boolean, reverseScroll: Boolean) {
        this.scrollState = scrollState
        this.orientation = orientation
        var sourceChanged = false
        if (this.usePageSource != usePageSource) {
            this.usePageSource = usePageSource
            sourceChanged = true
        }
        if (this.fallbackSource != fallbackSource) {
            this.fallbackSource = fallbackSource
            // A fallback change forces a rebuild only while the fallback is the active source.
            if (!usePageSource) sourceChanged = true
        }
        if (sourceChanged) {
            val old = delegate
            if (old != null) undelegate(old)
            delegate = null
            updateDelegate()
        }
        this.mirror = mirror
        this.reverseScroll = reverseScroll
        this.measurePolicy = measurePolicy
        this.sizing = sizing
        // reversed depends on orientation and reverseScroll, so it is computed only after both are
        // stored.
        this.reversed = computeReversed()
        delegateNode?.update(measurePolicy, sizing, orientation, if (this.usePageSource) pageSource else this.fallbackSource, scrollState, mirror, reversed)
    }

    override fun isPlacementEnabled(): Boolean = false

    override fun onAttach() {
        reversed = computeReversed()
        updateDelegate()
        // The layout delegate is created once and kept across detach and reattach.
        if (delegateNode == null) {
            val finalSource: OverscrollEffect? = if (usePageSource) pageSource else fallbackSource
            val newNode = DelegateLayoutNode(measurePolicy, sizing, orientation, finalSource, scrollState, mirror, reversed)
            delegate(newNode)
            delegateNode = newNode
        }
    }

    override fun onDetach() {
        val del = delegate
        if (del != null) undelegate(del)
    }

    override fun onDirectionChanged() {
        val newReversed = computeReversed()
        if (reversed != newReversed) {
            reversed = newReversed

            // Reruns updateParams so the layout delegate receives the new reversed value along
            // with the current inputs.
            updateParams(
                measurePolicy,
                sizing,
                orientation,
                if (usePageSource) pageSource else fallbackSource,
                scrollState,
                usePageSource,
                mirror,
                reverseScroll
            )
        }
    }
}
