package unnamed

/** Kind bit marking pointer input nodes. */
private const val POINTER_INPUT_KIND = 16

/**
 * An internal representation of a pointer input modifier on the layout tree.
 */
internal class PointerInputNode(
    val layoutNode: LayoutNode
) : HandlerRegistry() {
    /**
     * The coordinator of the pointer input handler, set while changes are dispatched.
     */
    var nodeCoordinator: NodeCoordinator? = null

    /**
     * The pointer ids this node has seen. Used to determine which changes are relevant to it.
     */
    val pointerIds: LongList = LongList(2).apply { content = LongArray(2) }

    /**
     * A preallocated variable used to hold the pointer input changes for a particular event pass.
     */
    val hitPathChildren = PointerInput(2)

    /**
     * The event built for the current dispatch, kept to compare against the next one.
     */
    var previousResult: PointerEventType? = null

    /**
     * The [isInBounds] value during the previous pointer event.
     */
    var wasInBounds: Boolean = false

    /**
     * Whether the [previousResult] represented an [EventTypes.Exit] event.
     */
    var wasExiting: Boolean = true

    /**
     * Whether the pointer is within this node's bounds during the current pointer event.
     */
    var isInBounds: Boolean = true

    override fun dispatch(
        changes: PointerInput,
        parentCoordinates: NodeCoordinates,
        internalPointerEvent: HitTestResult,
        inBounds: Boolean
    ): Boolean {
        // The parent dispatch runs first. Its result is used only to decide whether an unchanged
        // move still counts as a change.
        val childChanged = super.dispatch(changes, parentCoordinates, internalPointerEvent, inBounds)
        if (!layoutNode.isAttached) {
            return true
        }
        // If several handlers are visited, the last one's coordinator is kept. With none, the
        // method returns true and builds no event.
        forEachHandler { nodeCoordinator = InteropUtils.requireCoordinator(it, POINTER_INPUT_KIND) }
        val coordinator = nodeCoordinator ?: return true

        // Copy the changes of the tracked pointers, converted into this node's coordinates.
        val size = changes.size()
        // Only pointers already in pointerIds are copied, with positions converted from
        // parentCoordinates into this node's coordinator.
        for (i in 0 until size) {
            val key = changes.keyAt(i)
            val change = changes.valueAt(i) as ActionEvent
            if (pointerIds.contains(key)) {
                val previousPosition = change.previousPosition
                val historical = change.historical
                val position = change.position
                // A change with a non-finite current or previous position is dropped. A non-finite
                // historical sample is skipped, and the other samples are kept.
                if (isFinitePair(previousPosition) && isFinitePair(position)) {
                    val historicalChanges = ArrayList<HistoricalChange>((historical ?: emptyList()).size)
                    val source = historical ?: emptyList()
                    for (h in 0 until source.size) {
                        val old = source[h]
                        val oldPosition = old.position
                        if (isFinitePair(oldPosition)) {
                            historicalChanges.add(
                                HistoricalChange(
                                    old.uptimeMillis,
                                    coordinator.localPositionOf(parentCoordinates, oldPosition),
                                    old.originalEventPosition
                                )
                            )
                        }
                    }
                    val localPreviousPosition = coordinator.localPositionOf(parentCoordinates, previousPosition)
                    val localPosition = coordinator.localPositionOf(parentCoordinates, position)
                    val newChange = ActionEvent(
                        change.id,
                        change.uptimeMillis,
                        localPosition,
                        change.pressed,
                        change.pressure,
                        change.previousUptimeMillis,
                        localPreviousPosition,
                        change.previousPressed,
                        change.type,
                        historicalChanges,
                        change.scrollDelta,
                        change.originalEventPosition
                    )
                    // The copy shares consumption with the start of the chain. If the source
                    // already delegates, the copy points to the same delegate rather than to the
                    // source.
                    newChange.consumedDelegate = change.consumedDelegate ?: change
                    hitPathChildren.put(key, newChange)
                }
            }
        }

        // With no relevant changes, all tracked pointers and handlers are cleared and the event
        // counts as changed.
        if (hitPathChildren.isEmpty()) {
            pointerIds.size = 0
            handlers.clear()
            return true
        }

        // Forget pointer ids that are no longer part of the changes.
        for (index in pointerIds.size - 1 downTo 0) {
            if (changes.indexOfKey(pointerIds.content[index]) < 0) {
                var last = pointerIds.size
                if (index < last) {
                    last--
                    for (j in index until last) {
                        pointerIds.content[j] = pointerIds.content[j + 1]
                    }
                    pointerIds.size--
                }
            }
        }

        val relevantChanges = ArrayList<ActionEvent>(hitPathChildren.size())
        val relevantCount = hitPathChildren.size()
        for (i in 0 until relevantCount) {
            relevantChanges.add(hitPathChildren.valueAt(i) as ActionEvent)
        }
        // The event's changes follow the order of hitPathChildren.
        val event = PointerEventType(relevantChanges, internalPointerEvent)

        // Only the first change whose pointer issues enter/exit events drives the bounds logic
        // below.
        var enterExitChange: ActionEvent? = null
        for (i in 0 until relevantChanges.size) {
            if (internalPointerEvent.issuesEnterExitEvent(relevantChanges[i].id)) {
                enterExitChange = relevantChanges[i]
                break
            }
        }

        if (enterExitChange != null) {
            val pressed = enterExitChange.pressed
            // An out-of-bounds hit clears isInBounds. An in-bounds hit recomputes it only when it
            // is currently false and the pointer is or was pressed.
            if (!inBounds) {
                isInBounds = false
            } else if (!isInBounds && (pressed || enterExitChange.previousPressed)) {
                // A pointer making contact inside this node's size is considered in bounds.
                val bounds = coordinator.measuredSize
                val changePosition = enterExitChange.position
                // Position packs float x in the high 32 bits and float y in the low 32 bits. Size
                // packs integer width high and height low. Edges are inclusive: with size 100x40,
                // (100.0, 40.0) is in bounds, while (100.5, 0.0) is not.
                val x = Float.fromBits((changePosition shr 32).toInt())
                val y = Float.fromBits((changePosition and 0xffffffffL).toInt())
                isInBounds = !(y > (bounds and 0xffffffffL).toInt() || y < 0f ||
                        x > (bounds shr 32).toInt() || x < 0f)
            }

            // A bounds transition turns a move, enter or exit into Enter or Exit according to the
            // new state.
            if (isInBounds != wasInBounds &&
                (event.type == EventTypes.Move ||
                        event.type == EventTypes.Enter ||
                        event.type == EventTypes.Exit)
            ) {
                event.type = if (isInBounds) EventTypes.Enter else EventTypes.Exit
            } else if (event.type == EventTypes.Enter && wasInBounds && !wasExiting) {
                // Already inside and the last event was not an exit, so a repeated Enter is
                // reported as a Move.
                event.type = EventTypes.Move
            } else if (event.type == EventTypes.Exit && isInBounds && pressed) {
                // A pressed pointer that is still inside gets a Move instead of an Exit.
                event.type = EventTypes.Move
            }
        }

        // A move whose positions equal the previous event's is not reported as a change.
        var changed = true
        val previous = previousResult
        // Only a Move with an unchanged child result can be reported as unchanged. Change counts
        // must match, and positions are compared pairwise by index.
        if (!childChanged && event.type == EventTypes.Move && previous != null) {
            val previousChanges = previous.changes
            val currentChanges = event.changes
            if (previousChanges.size == currentChanges.size) {
                changed = false
                for (i in 0 until currentChanges.size) {
                    if (previousChanges[i].position != currentChanges[i].position) {
                        changed = true
                        break
                    }
                }
            }
        }
        // Stored even when unchanged, because the next dispatch and the later passes read this
        // event.
        previousResult = event
        return changed
    }

    override fun cleanUpHits(internalPointerEvent: HitTestResult) {
        super.cleanUpHits(internalPointerEvent)
        val result = previousResult ?: return
        // Snapshot is taken before isInBounds is reset below.
        wasInBounds = isInBounds
        val changes = result.changes
        for (i in 0 until changes.size) {
            val existingChange = changes[i]
            // Pointers that are up and either don't issue enter/exit events or are out of
            // bounds are no longer tracked by this node.
            val pressed = existingChange.pressed
            val id = existingChange.id
            val issuesEnterExit = internalPointerEvent.issuesEnterExitEvent(id)
            val inBounds = isInBounds
            // A released pointer stays tracked only while it issues enter/exit events and is
            // inside the bounds.
            if (!pressed && !issuesEnterExit || !pressed && !inBounds) {
                pointerIds.remove(id)
            }
        }

        // From here on isInBounds stays false until dispatch's enter/exit handling sets it to
        // true.
        isInBounds = false
        // This value feeds the rule that turns a repeated Enter into a Move.
        wasExiting = result.type == EventTypes.Exit
    }

    /**
     * Dispatches the final pass to this node and its children, then clears the transient state.
     */
    fun dispatchFinalEventPass(
        internalPointerEvent: HitTestResult
    ): Boolean {
        val relevantChanges = hitPathChildren
        var dispatched = false
        // previousResult and nodeCoordinator are set here, because a non-empty hitPathChildren
        // means dispatch got past both early returns.
        if (!relevantChanges.isEmpty() && layoutNode.isAttached) {
            val event = previousResult!!
            val size = nodeCoordinator!!.measuredSize
            forEachHandler { it.onPointerEvent(event, CoroutineStartMode2.Final, size) }
            // Attachment is checked again after the handlers run.
            if (layoutNode.isAttached) {
                val elements = handlers.elements
                val count = handlers.size
                for (i in 0 until count) {
                    (elements[i] as PointerInputNode).dispatchFinalEventPass(internalPointerEvent)
                }
            }
            dispatched = true
        }
        // Runs even when nothing was dispatched, so tracking and transient state are settled after
        // every event.
        cleanUpHits(internalPointerEvent)
        relevantChanges.clear()
        nodeCoordinator = null
        return dispatched
    }

    /**
     * Dispatches the initial pass to this node, both passes to its children, then the main pass
     * to this node.
     */
    fun dispatchMainEventPass(
        internalPointerEvent: HitTestResult,
        inBounds: Boolean
    ): Boolean {
        // Initial runs on this node before its children. Main runs on this node after its
        // children.
        if (!hitPathChildren.isEmpty() && layoutNode.isAttached) {
            val event = previousResult!!
            val size = nodeCoordinator!!.measuredSize
            forEachHandler { it.onPointerEvent(event, CoroutineStartMode2.Initial, size) }
            if (layoutNode.isAttached) {
                val elements = handlers.elements
                val count = handlers.size
                for (i in 0 until count) {
                    val child = elements[i] as PointerInputNode
                    checkNotNull(nodeCoordinator)
                    child.dispatchMainEventPass(internalPointerEvent, inBounds)
                }
            }
            if (layoutNode.isAttached) {
                forEachHandler { it.onPointerEvent(event, CoroutineStartMode2.Main, size) }
            }
            return true
        }
        return false
    }

    override fun toString(): String {
        return "Node(modifierNode=$layoutNode, children=$handlers, pointerIds=$pointerIds)"
    }

    /**
     * Cancels pointer input handling on the children and then on this node's handlers.
     */
    fun dispatchCancel() {
        val elements = handlers.elements
        val count = handlers.size
        for (i in 0 until count) {
            (elements[i] as PointerInputNode).dispatchCancel()
        }
        forEachHandler { it.onCancelPointerInput() }
    }

    /**
     * Removes [pointerId] from this node and its descendants that are not part of [onComplete].
     */
    fun removeInvalidPointerId(
        pointerId: Long,
        onComplete: ObjectList
    ) {
        // Nodes listed in onComplete keep the id. The recursion still visits every descendant.
        if (pointerIds.contains(pointerId) && onComplete.indexOf(this) < 0) {
            pointerIds.remove(pointerId)
            hitPathChildren.remove(pointerId)
        }

        val elements = handlers.elements
        val count = handlers.size
        for (i in 0 until count) {
            (elements[i] as PointerInputNode).removeInvalidPointerId(pointerId, onComplete)
        }
    }

    /**
     * Visits each pointer input handler of [layoutNode], including handlers reached through
     * delegation.
     */
    private inline fun forEachHandler(block: (Handler) -> Unit) {
        var node: LayoutNode? = layoutNode
        var stack: GrowableArray<LayoutNode>? = null
        while (node != null) {
            if (node is Handler) {
                block(node)
            } else if ((node.kindSet and POINTER_INPUT_KIND) != 0 && node is DelegatingNode) {
                var delegate = node.delegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and POINTER_INPUT_KIND) != 0) {
                        count++
                        if (count == 1) {
                            node = delegate
                        } else {
                            // The stack is created only when a node has more than one
                            // pointer-input delegate.
                            val pending = stack ?: GrowableArray<LayoutNode>(arrayOfNulls(16)).also { stack = it }
                            if (node != null) {
                                pending.add(node)
                                node = null
                            }
                            pending.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) {
                    continue
                }
            }
            // The walk moves on to the next pending node and ends when pop yields null.
            node = InteropUtils.pop(stack)
        }
    }

    /**
     * True when both float components packed into [packed] are finite.
     */
    private fun isFinitePair(packed: Long): Boolean =
        ((packed and 0x7fffffff7fffffffL) + 0x007fffff007fffffL and 0x8000000080000000UL.toLong()) == 0L
}
