/*
 * Acts as a layout node's innermost coordinator. It measures the node through its measure policy,
 * places it, draws its placed children in z-order with an optional debug outline, and hit-tests
 * children from the end of the z-ordered list back to the start. Alignment-line and intrinsic
 * queries go to a lookahead delegate or to the node's policies. The lookahead delegate is built at
 * construction when the node has a lookahead root, or later by ensureLookaheadDelegate, and it
 * supplies constraints and positions when the lookahead flags are set.
 */
package unnamed

class LayoutBoundsWrapper(
    node: LayoutNode,
) : NodeCoordinator(node) {

    /**
     * A tail node with an aggregate child kind set of 0, so it reports no child kinds; its
     * coordinator points back to this wrapper.
     */
    private val intrinsicsHolder = TailModifierNode().apply {
        aggregateChildKindSet = 0
        coordinator = this@LayoutBoundsWrapper
    }

    override val nodeHolder: ModifierNodeBase get() = intrinsicsHolder

    private var lookaheadDelegate: InnerLookaheadDelegate? =
        if (node.lookaheadRoot != null) InnerLookaheadDelegate(this) else null

    @Suppress("NAME_SHADOWING")
    override fun measure(constraints: Long): Placeable {
        // With lookahead constraints enabled, the delegate's constraints replace the incoming
        // ones, so the delegate must exist at that point.
        val constraints = if (measureWithLookaheadConstraints) lookaheadDelegate!!.measurementConstraints else constraints
        applyMeasurementConstraints(constraints)
        // Resets every child's measuredByParent to NotUsed before the policy runs, so marks from
        // an earlier pass don't carry over.
        val childSet = layoutNode.childNodes()
        val items = childSet.content
        var idx = 0
        val sz = childSet.size
        while (idx < sz) {
            val ln = items[idx] as LayoutNode
            ln.layoutDelegate.measurePassDelegate.measuredByParent = UsageByParent.NotUsed
            idx++
        }
        // The policy measures with this coordinator as its scope; onMeasured runs only after the
        // result is stored, and the wrapper itself is returned as the Placeable.
        setMeasureResult(layoutNode.measurePolicy.measure_3p2s80s(this, layoutNode.childMeasurables(), constraints))
        onMeasured()
        return this
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        // When a lookahead delegate exists it answers the query, and none of the bookkeeping below
        // runs.
        lookaheadDelegate?.let { return it.calculateAlignmentLine(alignmentLine) }
        val measureDelegate = layoutNode.layoutDelegate.measurePassDelegate
        val alignmentLines = measureDelegate.alignmentLines
        // Usage is recorded only outside an alignment-lines query. While measuring, dirty lines
        // also set both measurePending and layoutPending.
        if (!measureDelegate.duringAlignmentLinesQuery) {
            if (measureDelegate.layoutDelegate.layoutState == LayoutState.Measuring) {
                alignmentLines.usedDuringParentMeasurement = true
                if (alignmentLines.dirty) {
                    measureDelegate.layoutPending = true
                    measureDelegate.measurePending = true
                }
            } else {
                alignmentLines.usedDuringParentLayout = true
            }
        }
        // The flag is raised only while children are laid out so that lastCalculation is filled
        // in, then cleared again.
        measureDelegate.innerCoordinator().isPlacingForAlignment = true
        measureDelegate.layoutChildren()
        measureDelegate.innerCoordinator().isPlacingForAlignment = false
        // A line the children never provided yields Int.MIN_VALUE.
        return alignmentLines.lastCalculation[alignmentLine] ?: Int.MIN_VALUE
    }

    override fun ensureLookaheadDelegate() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = InnerLookaheadDelegate(this)
        }
    }

    override fun getLookaheadDelegate(): LookaheadDelegate? {
        return lookaheadDelegate
    }

    override fun hitTestDescendants(hitTestSource: HitTestSource, xPosition: Long, hitTestResult: HitTestResult, pointerType: Int, isTouchEvent: Boolean) {
        if (hitTestSource.shouldHitTestChildren(layoutNode)) {
            // skipChildren is true when the pointer lies inside the bounds, and in that case the
            // children are tested.
            val skipChildren = isPointerInBounds(xPosition)
            // Outside the bounds, a touch may still reach the children through the minimum touch target.
            val isIndicatorNode = !skipChildren && pointerType == PointerTypes.Companion.getTouch_T8wyACA() &&
                distanceInMinimumTouchTarget(xPosition, minimumTouchTargetSize()).isFinite()
            if (skipChildren || isIndicatorNode) {
                var descIsTouchEvent = isTouchEvent
                // On the minimum-touch-target path, descendants are tested with isTouchEvent set
                // to false.
                if (isIndicatorNode) {
                    descIsTouchEvent = false
                }
                // hitDepth is restored after the loop, whatever path ends it.
                val savedDepth = hitTestResult.hitDepth
                val childSet = layoutNode.zOrderedChildren()
                val elements = childSet.content
                iloop@ for (idx in childSet.size - 1 downTo 0) {
                    val nextChild = elements[idx] as LayoutNode
                    if (nextChild.isPlaced()) {
                        hitTestSource.childHitTest(nextChild, xPosition, hitTestResult, pointerType, descIsTouchEvent)
                        val pri = hitTestResult.findBestHitDistance()
                        // A direct hit here means a negative distance, inside the layer and not
                        // only in expanded bounds; weaker hits let the loop try the next child.
                        if (HitDistance.distance(pri) < 0.0f && HitDistance.isInLayer(pri) && !HitDistance.isInExpandedBounds(pri)) {
                            // A child was hit: stop unless one of its nodes lets the siblings be tested as well.
                            val chain = nextChild.nodeChain.innerCoordinator.headNodeOfKind(NodeKind.mask(16))
                            if (chain == null || !chain.isAttached) {
                                break@iloop
                            }
                            if (!chain.node.isAttached) {
                                BuilderGuard.throwIllegalState("visitLocalDescendants called on an unattached node")
                            }
                            val head = chain.node
                            // Walks the kind-16 nodes and their delegates depth-first, using sNhc
                            // as a stack for branches.
                            if (head.aggregateChildKindSet and 16 != 0) {
                                var self: ModifierNodeBase? = head
                                while (self != null) {
                                    if (self.kindSet and 16 != 0) {
                                        var wEd: ModifierNodeBase? = self
                                        var sNhc: ObjectVector<ModifierNodeBase>? = null
                                        while (wEd != null) {
                                            if (wEd is LifecycleOwner2) {
                                                // A node that shares input sets hitDepth to the last
                                                // result index and moves on to the next sibling.
                                                if (wEd.sharePointerInputWithSiblings()) {
                                                    hitTestResult.hitDepth = hitTestResult.values.size - 1
                                                    continue@iloop
                                                }
                                            } else if (wEd.kindSet and 16 != 0 && wEd is DelegatingNode) {
                                                // A single matching delegate is followed directly.
                                                // With several, all of them go on the stack: for
                                                // delegates A(16), B(0), C(16), A and then C are
                                                // pushed, and C is popped first.
                                                var count = 0
                                                var headChild = wEd.delegate
                                                while (headChild != null) {
                                                    if (headChild.kindSet and 16 != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            wEd = headChild
                                                        } else {
                                                            if (sNhc == null) {
                                                                sNhc = ObjectVector(arrayOfNulls<ModifierNodeBase>(16))
                                                            }
                                                            if (wEd != null) {
                                                                sNhc.add(wEd)
                                                                wEd = null
                                                            }
                                                            sNhc.add(headChild)
                                                        }
                                                    }
                                                    headChild = headChild.child
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // Takes the next pending node; null ends this walk.
                                            wEd = InteropUtils.popOrNull(sNhc)
                                        }
                                    }
                                    self = self.child
                                }
                            }
                            // No node asked to share input, so siblings below this hit are not
                            // tested.
                            break@iloop
                        }
                    }
                }
                hitTestResult.hitDepth = savedDepth
            }
        }
    }

    override fun draw(canvas: Canvas2, graphicsLayer: GraphicsLayer2?) {
        // The owner is needed only for its showLayoutBounds setting.
        val rqs = OwnerHolder.requireOwner(layoutNode)
        val children = layoutNode.zOrderedChildren()
        var currIdx = 0
        val children2 = children.content
        var currSz = children.size
        while (currIdx < currSz) {
            val ele = children2[currIdx] as LayoutNode
            if (ele.isPlaced()) {
                ele.draw(canvas, graphicsLayer)
            }
            currIdx++
        }

        if (rqs.showLayoutBounds) {
            // measuredSize holds the width in its upper 32 bits and the height in its lower 32
            // bits. A 100×50 size gives a rect from (0.5, 0.5) to (99.5, 49.5), which keeps the
            // 1px stroke inside the bounds.
            canvas.drawRect(0.5f, 0.5f, (measuredSize shr 32).toInt() - 0.5f, (measuredSize and 0xFFFFFFFFL).toInt() - 0.5f, layoutBoundsPaint)
        }
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<*, *>) {
        when {
            placeWithLookaheadPosition -> {
                val lookaheadDelegate = getLookaheadDelegate()
                // The lookahead position overrides the given one, which requires the delegate to
                // exist.
                placeSelf(lookaheadDelegate!!.position, zIndex, layerBlock)
            }
            else -> placeSelf(position, zIndex, layerBlock)
        }

        // A shallow placement skips the onNodePlaced notification.
        if (isShallowPlacing) return
        layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced()
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        // Each of the four intrinsic queries uses the intrinsics policy's measure policy, scoped
        // to the node's inner coordinator and given the child measurables.
        val lnw = layoutNode.intrinsicsPolicy()
        return lnw.measurePolicy().maxIntrinsicHeight(lnw.layoutNode.nodeChain.innerCoordinator, lnw.layoutNode.childMeasurables(), width)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        val lnw = layoutNode.intrinsicsPolicy()
        return lnw.measurePolicy().minIntrinsicHeight(lnw.layoutNode.nodeChain.innerCoordinator, lnw.layoutNode.childMeasurables(), width)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        val lnw = layoutNode.intrinsicsPolicy()
        return lnw.measurePolicy().maxIntrinsicWidth(lnw.layoutNode.nodeChain.innerCoordinator, lnw.layoutNode.childMeasurables(), height)
    }

    override fun minIntrinsicWidth(height: Int): Int {
        val lnw = layoutNode.intrinsicsPolicy()
        return lnw.measurePolicy().minIntrinsicWidth(lnw.layoutNode.nodeChain.innerCoordinator, lnw.layoutNode.childMeasurables(), height)
    }

    companion object {
        /**
         * One shared red 1px stroke paint, used only for the layout-bounds outline.
         */
        private val layoutBoundsPaint = PaintFactory.createPaint().apply {
            setColor(ColorValue2.Companion.getRed_0d7_KjU())
            setStrokeWidth(1f)
            setStyle(PaintStyle.Companion.getStroke_TiuSbCo())
        }
    }
}
