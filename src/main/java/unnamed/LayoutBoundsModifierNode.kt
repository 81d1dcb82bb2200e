/*
 * Layout coordinator that measures, places and draws its wrapped coordinator through a measuring
 * modifier, with extra lookahead handling. A lookahead measure wrapper exists when the layout node
 * has a lookahead root or once ensureMeasureNode runs. A LayoutBoundsDelegate exists only when the
 * modifier node's kind set has bit 0x200, and setModifier keeps that in step. Measuring and
 * placing branch on both. When layout bounds are shown, drawing adds an outline after the wrapped
 * content.
 */
package unnamed

class LayoutBoundsModifierNode(layoutNode: LayoutTreeNode, modifier: MeasuringModifier) : LayoutCoordinator(layoutNode) {

    companion object {
        /**
         * Shared by every instance: a width-1 stroke paint used to outline layout bounds.
         */
        @JvmField
        val layoutBoundsPaint: LayoutPaint = ListFactory.createPaint().apply {
            setColor(ColorValue2.colors.getBlue_0d7_KjU())
            setStrokeWidth(1.0f)
            setStyle(StrokeDefaults.styles.getStroke_TiuSbCo())
        }
    }

    /**
     * Required when measuring during the lookahead pass; measure throws if it is null then.
     */
    @JvmField
    var lookaheadConstraints: LayoutConstraints? = null

    @JvmField
    var modifier: MeasuringModifier = modifier

    @JvmField
    var measureNode: NodeMeasureWrapper? = if (layoutNode.lookaheadRoot != null) {
        NodeMeasureWrapper(this)
    } else {
        null
    }

    /**
     * setModifier drops this when a new modifier lacks bit 0x200 and otherwise reuses an existing
     * delegate.
     */
    @JvmField
    var drawingDelegate: LayoutBoundsDelegate? =
        if (((modifier as ModifierNodeBase).node.kindSet and 0x200) != 0) {
            LayoutBoundsDelegate(this, modifier as ApproachModifierNode)
        } else {
            null
        }

    override fun getNodeInfo(): ModifierNodeBase {
        return (modifier as ModifierNodeBase).node
    }

    /**
     * Uses the lookahead wrapper's recorded alignment lines when a wrapper exists, returning
     * Int.MIN_VALUE for a line it lacks; otherwise it computes the line through ThemeUtils2.
     */
    override fun getAlignmentLine(line: AlignmentMarker): Int {
        val delegate = measureNode

        if (delegate != null) {
            val lines = delegate.alignmentLines
            val index = lines.indexOf(line)
            if (index >= 0) {
                return lines.values[index]
            }
            return Int.MIN_VALUE
        }
        return ThemeUtils2.calculateAlignment(this, line)
    }

    override fun ensureMeasureNode() {
        if (measureNode == null) {
            measureNode = NodeMeasureWrapper(this)
        }
    }

    override fun getMeasureNode(): MeasureDelegate? {
        return measureNode
    }

    /**
     * Places itself at the lookahead position when useLookaheadPosition is set, which needs a
     * measure node, and otherwise at the given position; children are placed only when placement
     * is not skipped.
     */
    override fun placeWithBlock(position: Long, zIndex: Float, layerBlock: Function1<*, Unit>?) {
        if (useLookaheadPosition) {
            val measureDelegate = getMeasureNode()!!
            placeSelf(measureDelegate.position, zIndex, layerBlock)
        } else {
            placeSelf(position, zIndex, layerBlock)
        }
        if (!isPlacedSkipped) {
            ensureMeasureNodeResult()

            val delegate = drawingDelegate
            if (delegate != null) {
                measureNode!!
                // The wrapped coordinator is placed at its lookahead position only when both
                // this node and the wrapped one kept their lookahead sizes.
                val placeAtLookahead = if (!delegate.isMeasuring) {
                    val ownSize = measureNode?.let { PackedSize(it.getPackedSize()) }
                    if (PackedSize(measuredSizePacked) == ownSize) {
                        val wrappedSize = wrapped!!.measuredSizePacked
                        val wrappedDelegateSize = wrapped!!.getMeasureNode()?.let { PackedSize(it.getPackedSize()) }
                        PackedSize(wrappedSize) == wrappedDelegateSize
                    } else {
                        false
                    }
                } else {
                    false
                }

                wrapped!!.useLookaheadPosition = placeAtLookahead
            }

            getDisplayTarget().placeChildren()
            // Resets the flag after placing children, so the value set above applies only to this
            // pass.
            wrapped!!.useLookaheadPosition = false
        }
    }

    /**
     * Chooses the stored lookahead constraints during lookahead and the given ones otherwise, and
     * records the choice before measuring.
     */
    override fun measure(constraints: Long): MeasuredPlaceable {
        val finalConstraints = if (isLookingAhead) {
            requireNotNull(lookaheadConstraints) { "Lookahead constraints cannot be null in approach pass." }.value
        } else {
            constraints
        }

        updateConstraints(finalConstraints)

        val drawingDelegate = this.drawingDelegate

        // Without a drawing delegate, the modifier measures the wrapped coordinator and its result
        // becomes this node's measure result.
        if (drawingDelegate == null) {
            setMeasureResult(
                modifier.measure(this, wrapped!!, finalConstraints)
            )
            markMeasured()

            return this
        }

        val measureNode = drawingDelegate.owner.measureNode!!
        val displayTarget = measureNode.getDisplayTarget()
        displayTarget.width
        displayTarget.height
        PackedSize.Companion
        throw NullPointerException()
    }

    override fun minIntrinsicWidth(height: Int): Int {
        if (drawingDelegate != null) {
            wrapped!!
            throw NullPointerException()
        }
        // Without a drawing delegate, the modifier answers intrinsic sizes against the wrapped
        // coordinator; the other three intrinsic methods follow the same pattern.
        return modifier.minIntrinsicWidth(this, wrapped!!, height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        if (drawingDelegate != null) {
            wrapped!!
            throw NullPointerException()
        }
        return modifier.maxIntrinsicWidth(this, wrapped!!, height)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        if (drawingDelegate != null) {
            wrapped!!
            throw NullPointerException()
        }
        return modifier.maxIntrinsicHeight(this, wrapped!!, width)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        if (drawingDelegate != null) {
            wrapped!!
            throw NullPointerException()
        }
        return modifier.minIntrinsicHeight(this, wrapped!!, width)
    }

    /**
     * Touches the drawing delegate only when the modifier differs; an equal modifier still
     * replaces the stored reference.
     */
    fun setModifier(newModifier: MeasuringModifier) {
        if (newModifier != modifier) {
            if (!(((newModifier as ModifierNodeBase).node.kindSet and 0x200) != 0)) {
                drawingDelegate = null
            } else {
                val approachModifier = newModifier as ApproachModifierNode
                val layoutBoundsDelegate = drawingDelegate
                drawingDelegate = layoutBoundsDelegate ?: LayoutBoundsDelegate(this, approachModifier)
            }
        }

        modifier = newModifier
    }

    override fun drawWithLayoutBounds(canvas: Canvas2, drawState: DrawState) {
        wrapped!!.draw(canvas, drawState)
        if (ModifierSettings.get(layoutNode).showLayoutBounds) {
            val measuredSizePacked = measuredSizePacked
            // The high 32 bits of the packed size give the right edge and the low 32 bits the
            // bottom. Insetting by 0.5 keeps the width-1 stroke inside the bounds, so a 100x40
            // size draws from (0.5, 0.5) to (99.5, 39.5).
            canvas.drawRect(
                0.5f,
                0.5f,
                (measuredSizePacked shr 32).toInt().toFloat() - 0.5f,
                (measuredSizePacked and 4294967295L).toInt().toFloat() - 0.5f,
                layoutBoundsPaint
            )
        }
    }
}
