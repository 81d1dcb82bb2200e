/*
 * Builds and maintains a tree of PointerInputNode entries under the root registry layers, and runs
 * pointer events through the tree's top-level entries. updateEntries walks the given modifier
 * nodes from the root down, reusing entries whose modifierNode matches and attaching new ones
 * where none does. dispatchEvent runs an initial-and-main pass and then a final pass over the
 * top-level entries, with isUpdating raised meanwhile. removeEntry and flushPendingChanges, if
 * called while isUpdating is set, only record their work in flags and pendingRemovals, which
 * dispatchEvent replays after the passes.
 */
package unnamed

internal class DrawListUpdater(val owner: NodeCoordinates) {
    /**
     * Set by dispatchEvent around its passes; removeEntry and flushPendingChanges check it so the
     * handler lists are not changed mid-iteration.
     */
    var isUpdating = false
    /**
     * Set when removeEntry was deferred; tells dispatchEvent to replay pendingRemovals.
     */
    var hasPendingDispatch = false
    /**
     * Set when flushPendingChanges was deferred; dispatchEvent calls it again after the passes.
     */
    var hasPendingRemoval = false
    var hasPendingCleanup = false
    /**
     * Modifier nodes queued by removeEntry during a dispatch, replayed in insertion order and then
     * cleared.
     */
    val pendingRemovals = GrowableList<ModifierNodeBase>()
    /**
     * Root of the entry tree; its handlers are the top-level entries where dispatch, flushing and
     * removal start.
     */
    val layers = HandlerRegistry()

    /**
     * Per pointer id, the entries touched by the latest updateEntries call; cleared at the start
     * of each call, so it never mixes two calls.
     */
    val entriesByTime = LongMap<GrowableList<PointerInputNode?>?>(10)

    // Builds the path of entries for the given pointer id, each entry nested
    // under the one of the previous modifier node; existing entries are reused
    // as long as they are found.
    fun updateEntries(
        modifierNodes: List<ModifierNodeBase>,
        isUnsubscribed: Boolean,
        timePointer: Long
    ) {
        val currentEntries: LongMap<GrowableList<PointerInputNode?>?> = entriesByTime
        currentEntries.clear()
        val nodeCount: Int = modifierNodes.size
        var parent: HandlerRegistry = layers
        var hasExistingAttached = true
        // Nodes with needsUpdate false are skipped and leave parent unchanged, so the next
        // qualifying node nests under the last qualifying one.
        for (index in 0..<nodeCount) {
            val pointerModifier: ModifierNodeBase = modifierNodes[index]
            if (pointerModifier.needsUpdate) {
                pointerModifier.updateCallback = NodeCallback(this, pointerModifier)
                var entry: PointerInputNode? = null
                // After one level misses, every deeper level is created fresh, since a new entry
                // has no children to reuse. Example: modifiers A, B, C with an existing A to B
                // path reuse A and B, create C under B, and record A, B, C for the pointer.
                if (hasExistingAttached) {
                    entry = findEntryForModifier(parent, pointerModifier)
                    if (entry != null) {
                        entry.isInBounds = true
                        entry.pointerIds.add(timePointer)
                        var targetList: GrowableList<PointerInputNode?>? = currentEntries[timePointer]
                        if (targetList == null) {
                            targetList = GrowableList<PointerInputNode?>()
                            currentEntries[timePointer] = targetList
                        }
                        targetList!!.add(entry)
                    } else {
                        hasExistingAttached = false
                    }
                }
                if (entry == null) {
                    entry = PointerInputNode(pointerModifier)
                    entry.pointerIds.add(timePointer)
                    var targetList: GrowableList<PointerInputNode?>? = currentEntries[timePointer]
                    if (targetList == null) {
                        targetList = GrowableList<PointerInputNode?>()
                        currentEntries[timePointer] = targetList
                    }
                    targetList!!.add(entry)
                    // Only new entries are attached to parent; reused ones are already among its
                    // handlers.
                    parent.handlers.add(entry)
                }
                // The entry becomes the registry that the next qualifying node is searched in and
                // attached to.
                parent = entry
            }
        }
        // With isUnsubscribed, each top-level entry gets removePointerId for every pointer id and
        // entry list recorded above.
        if (isUnsubscribed) {
            // Visits every occupied slot of the map, eight slots per metadata word
            val keys = currentEntries.keys
            val values = currentEntries.values
            val metadata = currentEntries.metadata
            // A metadata array shorter than 2 leaves lastIndex negative and skips the walk.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Words failing this mask test are skipped without scanning their bytes.
                    if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 while i is below lastIndex and 7 when i equals lastIndex,
                        // because (0).inv() is -1, whose top bit shifted down is 1.
                        val bitCount = 8 - (i - lastIndex).inv().ushr(31)
                        for (j in 0 until bitCount) {
                            // The low byte of slot belongs to slot j, and a value below 0x80 marks
                            // it occupied; the shift further down moves to the next byte.
                            if (slot and 0xFFL < 0x80L) {
                                // Word index times 8 plus byte position, e.g. word 2, byte 3 gives
                                // slot 19.
                                val slotIndex = (i shl 3) + j
                                val pointerId = keys[slotIndex]
                                val entries = values[slotIndex] as GrowableList<PointerInputNode?>
                                val handlers = layers.handlers
                                val size = handlers.size
                                for (k in 0 until size) {
                                    (handlers.content[k] as PointerInputNode).removePointerId(
                                        pointerId,
                                        entries
                                    )
                                }
                            }
                            slot = slot shr 8
                        }
                        // A word scanned with fewer than 8 bytes is the last one, so the walk
                        // ends.
                        if (bitCount != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns false without running any pass when layers.dispatch rejects the event; otherwise
     * returns whether any handler reported handling in either pass.
     */
    fun dispatchEvent(
        pointerEvent: ResourceHolder2,
        isInBounds: Boolean
    ): Boolean {
        val event: PointerInput = pointerEvent.handle as PointerInput
        if (layers.dispatch(event, owner, pointerEvent, isInBounds)) {
            val handlers: NodeVector<PointerInputNode> = layers.handlers

            var dispatched = false

            // Raised before the passes so removals and flushes triggered by handlers are only
            // recorded.
            isUpdating = true
            for (i in 0 until handlers.size) {
                val handler = handlers.content[i] as PointerInputNode
                val hit = handler.dispatchInitialAndMainPass(pointerEvent, isInBounds)
                // hit is evaluated first, so the pass runs on every handler even after one has
                // returned true.
                dispatched = hit || dispatched
            }

            var finalDispatched = false
            // The final pass starts only after every handler has finished the initial and main
            // pass.
            for (i in 0 until handlers.size) {
                val handler = handlers.content[i] as PointerInputNode
                val hit = handler.dispatchFinalPass(pointerEvent)
                finalDispatched = hit || finalDispatched
            }

            dispatched = dispatched || finalDispatched
            layers.removeFinished(pointerEvent)

            // Lowered before replaying deferred work so removeEntry and flushPendingChanges act at
            // once instead of deferring again.
            isUpdating = false
            if (hasPendingDispatch) {
                hasPendingDispatch = false
                for (i in 0 until pendingRemovals.size) {
                    removeEntry(pendingRemovals[i])
                }
                pendingRemovals.clear()
            }
            if (hasPendingRemoval) {
                hasPendingRemoval = false
                flushPendingChanges()
            }
            if (hasPendingCleanup) {
                hasPendingCleanup = false
                layers.handlers.clear()
            }
            return dispatched
        }
        return false
    }

    // Clears all the modifiers from the tracker
    fun flushPendingChanges() {
        // During a dispatch only the flag is set; dispatchEvent calls this again once its passes
        // end.
        if (isUpdating) {
            hasPendingRemoval = true
            return
        }
        // Each top-level entry is detached before the list is emptied.
        val handlers: NodeVector<PointerInputNode> = layers.handlers
        var i = 0
        val size = handlers.size
        while (i < size) {
            (handlers.content[i] as PointerInputNode).detachAll()
            ++i
        }
        if (hasPendingCleanup) {
            hasPendingCleanup = true
            return
        }
        layers.handlers.clear()
    }

    // Removes all the references to the modifier
    fun removeEntry(modifierNode: ModifierNodeBase) {
        // During a dispatch the node is only queued, and dispatchEvent replays the removal
        // afterwards.
        if (isUpdating) {
            hasPendingDispatch = true
            pendingRemovals.add(modifierNode)
            return
        }
        // pendingQueue serves as a stack seeded with the root, so the tree is walked depth first
        // without recursion.
        val pending = layers.pendingQueue
        pending.clear()
        pending.add(layers)

        while (pending.isNotEmpty()) {
            val handler = pending.removeAt(pending.size - 1)
            var i = 0
            while (i < handler.handlers.size) {
                val pointerHandle = handler.handlers.content[i] as PointerInputNode
                // A matching entry is removed and detached and its children are not pushed, so its
                // subtree is not searched; i is not advanced after a removal.
                if (pointerHandle.modifierNode == modifierNode) {
                    handler.handlers.remove(pointerHandle)
                    pointerHandle.detachAll()
                    continue
                }
                // Non-matching entries are pushed so their own handlers are searched later.
                pending.add(pointerHandle)
                i++
            }
        }
    }

    /**
     * Searches only the direct handlers of parent, returning the first whose modifierNode equals
     * pointerModifier, or null when none does.
     */
    private fun findEntryForModifier(
        parent: HandlerRegistry,
        pointerModifier: ModifierNodeBase
    ): PointerInputNode? {
        val handlers = parent.handlers
        val size = handlers.size
        for (i in 0 until size) {
            val existingEntry = handlers.content[i] as PointerInputNode
            if (existingEntry.modifierNode == pointerModifier) {
                return existingEntry
            }
        }
        return null
    }
}
