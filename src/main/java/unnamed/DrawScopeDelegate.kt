/*
 * Runs draw nodes against one shared painting scope, swapping its density, layout direction,
 * canvas, size and draw state in for a single node and restoring them afterwards. drawWithNode
 * sets contentNode for the length of a node's draw. drawContentNode, called from inside that draw,
 * reads contentNode to find and draw the next draw-kind node below it, or falls back to the
 * coordinator's own drawing. Calls nest, because each drawWithNode saves the previous contentNode
 * and puts it back. drawContentNode is therefore valid only during a draw pass.
 */
package unnamed

class DrawScopeDelegate private constructor(
    val drawScope: PaintingDrawScope
) : DrawScope by drawScope, ContentDrawScope {

    constructor() : this(PaintingDrawScope())

    /**
     * Holds the node whose draw is in progress; it is null outside any draw, which makes
     * drawContentNode fail its check.
     */
    var contentNode: AnimatedNodeModifier? = null

    fun drawWithNode(
        canvas: DrawContext2,
        size: Long,
        coordinator: NodeCoordinator,
        drawNode: AnimatedNodeModifier,
        drawState: DrawState?
    ) {
        // Saved so that when a nested call made from drawContentNode returns, the outer node is
        // current again.
        val parent = contentNode
        contentNode = drawNode

        val layoutDirection = coordinator.layoutNode.layoutDirection
        // The previous context values are kept so the finally block can put them back even if the
        // node's draw throws.
        val prevDensity = drawScope.drawContext.density
        val prevLayoutDirection = drawScope.drawContext.layoutDirection
        val prevCanvas = drawScope.drawContext.canvas
        val prevSize = drawScope.drawContext.size
        val prevDrawState = drawScope.drawContext.drawState
        drawScope.drawContext.density = coordinator
        drawScope.drawContext.layoutDirection = layoutDirection
        drawScope.drawContext.canvas = canvas
        drawScope.drawContext.size = size

        drawScope.drawContext.drawState = drawState
        // The save and restore bracket the node's drawing, so canvas state changes made inside it
        // do not carry over to later drawing on the same canvas.
        canvas.save()
        try {
            drawNode.draw(this)
        } finally {
            canvas.restore()
            drawScope.drawContext.density = prevDensity
            drawScope.drawContext.layoutDirection = prevLayoutDirection
            drawScope.drawContext.canvas = prevCanvas
            drawScope.drawContext.size = prevSize
            drawScope.drawContext.drawState = prevDrawState
        }
        contentNode = parent
    }

    fun drawContentNode() {
        val parentCanvas = drawScope.drawContext.canvas
        val drawNode = checkNotNull(contentNode) {
            "Attempting to drawContent for a `null` node. This usually means that a call to " +
                "ContentDrawScope#drawContent() has been captured inside a lambda, and is " +
                "being invoked outside of the draw pass. Capturing the scope this way is " +
                "unsupported - if you are trying to record drawContent with " +
                "graphicsLayer.record(), make sure you are using the GraphicsLayer#record " +
                "function within DrawScope, instead of the member function on GraphicsLayer."
        }
        // This cast requires the current content node to also be a LayoutNode; any other type
        // throws here.
        val layoutNode = drawNode as LayoutNode

        // find the next node of the draw kind (4), stopping at a node of kind 2
        var delegate: LayoutNode? = null
        // The aggregate kind check skips the walk entirely when no node below has bit 4 set.
        var next = layoutNode.node.child
        if (next != null && (next.aggregateChildKindSet and 4) != 0) {
            while (next != null) {
                val kindSet = next.kindSet
                if ((kindSet and 2) != 0) {
                    break
                }
                if ((kindSet and 4) != 0) {
                    delegate = next
                    break
                }
                next = next.child
            }
        }

        if (delegate != null) {
            // draw nodes are drawn directly; delegating nodes are expanded and extra
            // draw children are queued for later
            var nodesToVisit: GrowableArray<LayoutNode>? = null
            while (delegate != null) {
                // A draw-kind modifier is drawn through its owner's shared scope, at its
                // coordinator's measured size, on the caller's canvas and with the current draw
                // state.
                if (delegate is AnimatedNodeModifier) {
                    val drawState = drawScope.drawContext.drawState
                    val coordinator = LayoutDirectionHelper.requireCoordinator(delegate, 4)
                    val size = SizeConversions.toSize(coordinator.measuredSize)
                    OwnerLookup.requireOwner(coordinator.layoutNode).sharedDrawScope.drawWithNode(
                        parentCanvas,
                        size,
                        coordinator,
                        delegate,
                        drawState
                    )
                } else if ((delegate.kindSet and 4) != 0 &&
                    delegate is LayoutNodeBase
                ) {
                    // Scans the delegating node's chain. With exactly one draw child, that child
                    // becomes the next candidate. With two or more, each of them is pushed onto
                    // the stack. For children A and B that both have bit 4, i=1 makes A the
                    // delegate. At i=2, A is moved onto the stack, B is pushed after it, and the
                    // delegate is cleared.
                    var after = delegate.delegateChild
                    var i = 0
                    while (after != null) {
                        if ((after.kindSet and 4) != 0) {
                            i++
                            if (i == 1) {
                                delegate = after
                            } else {
                                if (nodesToVisit == null) {
                                    nodesToVisit = GrowableArray(arrayOfNulls<LayoutNode?>(16))
                                }
                                if (delegate != null) {
                                    nodesToVisit.add(delegate)
                                    delegate = null
                                }
                                nodesToVisit.add(after)
                            }
                        }
                        after = after.child
                    }
                    // A single draw child is visited next directly, without touching the stack.
                    if (i == 1) continue
                }
                // Otherwise the next candidate comes from the stack, and the loop ends once this
                // yields null.
                delegate = LayoutDirectionHelper.pop(nodesToVisit)
            }
        } else {
            // With no draw node below, the coordinator draws instead. If this node is that
            // coordinator's tail, its wrapped coordinator is used.
            var coordinator = LayoutDirectionHelper.requireCoordinator(drawNode, 4)
            if (coordinator.tail === layoutNode.node) coordinator = coordinator.wrapped!!
            coordinator.draw(parentCanvas, drawScope.drawContext.drawState)
        }
    }
}
