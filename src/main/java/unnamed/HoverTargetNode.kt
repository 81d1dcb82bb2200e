package unnamed

/**
 * Node that passes a [HoverState] up or down the node tree as a pointer enters or leaves it.
 */
abstract class HoverTargetNode(
    focusState: HoverState,
    bounds: BoundsInsets?,
) : ModifierNodeBase(), PointerInputNode, LifecycleOwner2, NodeCapability {
    /**
     * True while a pointer accepted by [hasPointerId] is inside this node.
     */
    var pendingFocus: Boolean = false
    var bounds: BoundsInsets? = bounds
    var focusState: HoverState = focusState

    /**
     * Applies the state of a hovered ancestor, or this node's own state when there is none.
     */
    fun refreshFocusFromParent() {
        var focusParent: HoverTargetNode? = null
        // The walk never stops early, so the last hovered ancestor visited wins.
        StringNormalizer.traverseAncestors(this) { node ->
            if (node.pendingFocus) {
                focusParent = node
            }
            true
        }
        val parentFocusState = focusParent?.focusState ?: focusState
        setParentFocusState(parentFocusState)
    }

    /**
     * Applies the state from the ancestors unless a descendant is hovered as well.
     */
    fun refreshFocusIfChildFocused() {
        var containsFocus = true
        // Stops at the first hovered descendant, whose state takes precedence, so nothing is
        // applied here.
        StringNormalizer.traverseDescendants(this) { node ->
            if (node.pendingFocus) {
                containsFocus = false
                false
            } else {
                true
            }
        }
        if (containsFocus) {
            refreshFocusFromParent()
        }
    }

    abstract fun hasPointerId(id: Int): Boolean

    /**
     * Applies the given state; null clears it.
     */
    abstract fun setParentFocusState(parentState: HoverState?)

    /**
     * Clears the hover flag and hands the state back to a hovered ancestor, or clears it
     * when there is none.
     */
    fun handleFocusExit() {
        if (pendingFocus) {
            pendingFocus = false
            // A detached node only drops its flag; the tree is not walked.
            if (!isAttached) {
                return
            }
            var focusParent: HoverTargetNode? = null
            // Unlike refreshFocusFromParent, this stops at the first hovered ancestor visited.
            StringNormalizer.traverseAncestors(this) { node ->
                if (node.pendingFocus) {
                    focusParent = node
                    false
                } else {
                    true
                }
            }
            // That ancestor reapplies the state; with none, the state is cleared.
            focusParent?.refreshFocusFromParent() ?: setParentFocusState(null)
        }
    }

    /**
     * A density or configuration change ends the hover as a cancelled input would.
     */
    override fun onDensityChange() {
        onCancelPointerInput()
    }

    override fun onViewConfigurationChange() {
        onCancelPointerInput()
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        handleFocusExit()
    }

    override fun packedTouchBounds(): Long {
        // No bounds gives the default packed value; otherwise each inset is converted to pixels
        // with the layout node's density.
        val padding = bounds ?: return PackedDefaults.Defaults.none
        val density = InteropUtils.requireLayoutNode(this).density
        return PackedDefaults.Defaults.pack(
            density.toPx(padding.start),
            density.toPx(padding.top),
            density.toPx(padding.end),
            density.toPx(padding.bottom),
            padding.layoutDirectionAware
        )
    }

    override fun onCancelPointerInput() {
        handleFocusExit()
    }

    override fun sharesPointerInputWithSiblings(): Boolean = false

    override fun onPointerEvent(event: PointerEventInfo, pass: FetchMode, size: Long) {
        // Only the Main pass is handled; other passes are ignored.
        if (pass == FetchMode.Main) {
            val pointers = event.pointers
            for (i in 0 until pointers.size) {
                // Only the first pointer this node accepts decides enter or exit.
                if (hasPointerId(pointers[i].id)) {
                    when (event.action) {
                        EventTypesHolder.enter -> {
                            // The flag is set before the refresh so later walks from other nodes
                            // see this node as hovered.
                            pendingFocus = true
                            refreshFocusIfChildFocused()
                        }
                        EventTypesHolder.exit -> {
                            handleFocusExit()
                        }
                        else -> {}
                    }
                    return
                }
            }
        }
    }
}
