/*
 * Detects a stylus or eraser drag in a pointer input scope. Once the pointer moves past touch
 * slop, it requests focus and reports the drag to the handler. A down from another pointer type, a
 * hover, reaching the timeout, or a lifted or consumed pointer ends detection early. After the
 * drag is reported, each further change from that pointer is consumed until it lifts. Focus lookup
 * searches the handler's node, its delegates, then descendants.
 */
package unnamed

private class StylusDragGesture(private val handler: StylusDragHandler) {
    suspend operator fun invoke(scope: CollectionScope) {
        val down = scope.awaitFirstDown(requireUnconsumed = true, CoroutineStartMode2.Initial)
        if (down.type != PointerTypes.Stylus && down.type != PointerTypes.Eraser) return

        val x = down.position.x
        val y = down.position.y
        // The down is inside only when it lies within the node's bounds; for example, x=10 in a
        // 100-wide node is inside, while x=-1 or x=100 is outside.
        val isDrawingFromStart = x >= 0f && y >= 0f &&
                x < scope.size.width && y < scope.size.height

        // When focus is skipped or the down was inside, events are read in the Initial pass, ahead
        // of the Main pass.
        val pass = if (handler.skipFocusRequest || isDrawingFromStart) CoroutineStartMode2.Initial else CoroutineStartMode2.Main
        var event = scope.awaitPointerEvent(pass)
        var dragChange = event.pointers.firstOrNull { !it.isConsumed && (it.id == down.id) && it.pressed } ?: return
        while (true) {
            // Stops once elapsed time reaches the timeout; for example, a down at 1000 with a 500
            // timeout stops at 1500. A hover also stops it.
            if (dragChange.uptimeMillis - down.uptimeMillis >= scope.viewConfiguration.timeout || event.isHover()) return
            // Breaking out means movement beyond slop counts as a drag.
            if ((dragChange.position - down.position).getDistance() > scope.viewConfiguration.slop) break
            event = scope.awaitPointerEvent(pass)
            dragChange = event.pointers.firstOrNull { !it.isConsumed && (it.id == down.id) && it.pressed } ?: return
        }
        if (!handler.skipFocusRequest) {
            requestFocusOnSelfOrChild()
        }
        handler.onStylusDrag()
        dragChange.consume()
        event = scope.awaitPointerEvent(CoroutineStartMode2.Initial)
        // Consumes each later change from the same pointer until it lifts or another handler
        // consumes it.
        while (true) {
            val change = event.pointers.firstOrNull { !it.isConsumed && (it.id == down.id) && it.pressed } ?: return
            change.consume()
            event = scope.awaitPointerEvent(CoroutineStartMode2.Initial)
        }
    }

    // Focuses the first focusable node on the handler's own node (or its delegates), else among its children.
    private fun requestFocusOnSelfOrChild() {
        val own = findFocusable(handler.node)
        if (own != null) {
            requestFocus(own)
            return
        }
        // Child traversal requires an attached node; otherwise an illegal-state error is raised.
        if (!handler.node.isAttached) {
            InternalErrors.throwIllegalState("visitChildren called on an unattached node")
        }
        // The stack is popped from its end, so the search is depth-first.
        val branches = GrowableVector(arrayOfNulls<UiNode>(16))
        val self = handler.node
        val firstChild = self.child
        if (firstChild == null) {
            NodeTraversal.addChildrenOf(branches, self)
        } else {
            branches.add(firstChild)
        }
        while (branches.size != 0) {
            val child = branches.removeAt(branches.size - 1) as UiNode
            // 0x400 is the kind bit carried by focusable nodes
            if ((child.aggregateChildKindSet and 0x400) == 0) {
                NodeTraversal.addChildrenOf(branches, child)
                continue
            }
            var current: UiNode? = child
            // Walks down the child chain to the first node with the focusable bit. If that node
            // yields no target, the branch is abandoned.
            while (current != null) {
                if ((current.kindSet and 0x400) != 0) {
                    val target = findFocusable(current)
                    if (target != null) {
                        requestFocus(target)
                        return
                    }
                    break
                }
                current = current.child
            }
        }
    }

    // Walks a node and its delegates for the first focusable node.
    private fun findFocusable(start: UiNode?): FocusableNode? {
        var node: UiNode? = start
        var stack: GrowableVector<UiNode?>? = null
        while (node != null) {
            if (node is FocusableNode) return node
            // Only delegating nodes carrying the focusable bit are expanded into their delegates.
            if ((node.kindSet and 0x400) != 0 && node is DelegatingUiNode) {
                var delegate = node.delegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x400) != 0) {
                        // With three focusable delegates, the first becomes node. On the second,
                        // the first and second are pushed and node is cleared. The third is pushed
                        // too.
                        count++
                        if (count == 1) {
                            node = delegate
                        } else {
                            if (stack == null) {
                                stack = GrowableVector(arrayOfNulls<UiNode>(16))
                            }
                            if (node != null) {
                                stack.add(node)
                                node = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // With exactly one focusable delegate, the walk continues from it without using
                // the stack.
                if (count == 1) continue
            }
            // Otherwise the walk resumes from the last pushed node, or ends when the stack is
            // empty or absent.
            node = NodeTraversal.popOrNull(stack)
        }
        return null
    }

    private fun requestFocus(target: FocusableNode) {
        // A node that can take focus is focused directly; otherwise focus is moved into it with an
        // Enter request.
        if (target.focusProperties().canFocus) {
            FocusOwnerOps.requestFocus(target)
        } else {
            FocusTransactionOps.requestWithDirection(target, FocusMove.Enter, EnterFocusCallback)
        }
    }
}
