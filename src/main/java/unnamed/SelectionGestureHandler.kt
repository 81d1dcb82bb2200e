/*
 * Turns drag gestures into cursor and selection updates on a shared SelectionManager, with mode
 * picking one of two behaviours. In mode 0 a drag moves a collapsed cursor: onDrag anchors at the
 * current selection offset, and onDragMove maps the anchor plus the accumulated drag to a
 * character index. In mode 0, onStop and onClearSelection clear the selection. In other modes a
 * drag starts a new selection, either collapsed or word-based, at the touch point and extends it
 * while the finger moves. In those modes, onStop or onCancel call finishDrag to restore handle
 * visibility. onDrag must run before onDragMove so that anchorOffset and dragOffset start fresh.
 */
package unnamed

internal class SelectionGestureHandler(val state: SelectionManager, val mode: Int) :
    GestureListener {
    /**
     * Lifting the pointer changes nothing here; the end of a drag is handled by onStop and
     * onCancel.
     */
    override fun onUp() {
    }

    /**
     * Only mode 0 reacts; other modes leave the selection as it is.
     */
    override fun onClearSelection() {
        when (mode) {
            0 -> {
                SelectionManager.clearSelection(state, null)
                state.cursorOffsetState.value = null
            }
        }
    }

    override fun onDrag(px: Long) {
        when (mode) {
            0 -> {
                val state = this.state
                // The anchor comes from the current selection offset, not from px, which this
                // branch ignores.
                val adjustPackedOffset =
                    SelectionHandleDefaults.adjustPackedOffset(state.getSelectionOffset(true))
                val fieldState: TextInputState? = state.textFieldState
                if (fieldState != null) {
                    val layout: TextLayoutProxy? = fieldState.textLayoutResult()
                    // Without a text layout nothing changes, so a later onDragMove starts from
                    // whatever anchor was left.
                    if (layout != null) {
                        val anchor = layout.getOffsetForPosition(adjustPackedOffset)
                        state.anchorOffset = anchor
                        state.cursorOffsetState.value = Offset(anchor)
                        state.dragOffset = Offset.ZERO
                        // Marks the cursor handle as the one being dragged and turns handle
                        // visibility off for the drag.
                        state.handleState.value = SelectionHandle.Cursor
                        state.setHandleVisible(false)
                    }
                }
            }
            else -> {
                val state = this.state
                val ref = state.handleState
                // A new drag starts only when a selection is active and no handle is already being
                // dragged; otherwise the whole call is ignored.
                if (state.isSelectionActive() && ref.value == null) {
                    ref.value = SelectionHandle.SelectionEnd
                    state.lastOffsetIndex = -1
                    state.clearHandles()
                    val fieldState2: TextInputState? = state.textFieldState
                    val layout2: TextLayoutProxy? =
                        if (fieldState2 == null) null else fieldState2.textLayoutResult()
                    // A touch outside the laid-out text places a collapsed cursor at the mapped
                    // index for px instead of selecting a word. With no layout at all this step is
                    // skipped, but the anchor fields below are still set.
                    if (layout2 == null || !layout2.isPositionInBounds(px)) {
                        val fieldState3: TextInputState? = state.textFieldState
                        val layout3: TextLayoutProxy? =
                            if (fieldState3 == null) null else fieldState3.textLayoutResult()
                        if (layout3 != null) {
                            val transform = state.offsetMapping.transform(
                                layout3.getOffsetIndex(px, true)
                            )
                            // Equal start and end make an empty range: for a mapped index of 4,
                            // both ends are 4.
                            val copyWithOffset = SelectionManager.copyWithOffset(
                                state.currentValue().annotated,
                                RangeUtil.packRange(transform, transform)
                            )
                            state.hideToolbar(false)
                            val haptics = state.hapticController
                            if (haptics != null) {
                                haptics.perform(HapticType.TextHandleMove)
                            }
                            state.onSelectionChanged.invoke(copyWithOffset)
                        }
                    } else {
                        // Empty text returns before anything is selected or anchored.
                        if (state.currentValue().annotated.text.length == 0) {
                            return
                        }
                        state.hideToolbar(false)
                        // Selects the word under px, starting from a value whose selection is
                        // reset to TextRange.Zero. The high 32 bits of the packed result are kept
                        // as wordAnchor, which onDragMove checks to keep word granularity.
                        state.wordAnchor = (SelectionManager.selectRange(
                            state,
                            TextFieldValue.copyWith(
                                state.currentValue(),
                                null,
                                TextRange.Zero,
                                5
                            ),
                            px,
                            true,
                            false,
                            Resolver.DEFAULT.word,
                            true
                        ) shr 32).toInt()
                    }
                    // Runs for both in-bounds and out-of-bounds starts: the raw touch becomes the
                    // anchor, and drag accumulation restarts from zero.
                    state.setSelectionState(HandleMode.None)
                    state.anchorOffset = px
                    state.cursorOffsetState.value = Offset(px)
                    state.dragOffset = Offset.ZERO
                }
            }
        }
    }

    override fun onDragMove(px: Long) {
        when (mode) {
            0 -> {
                val state = this.state
                // dragOffset sums every move delta since onDrag, and the cursor position is always
                // anchorOffset plus that sum; deltas never change the anchor itself.
                state.dragOffset = Offset.add(state.dragOffset, px)
                val fieldState: TextInputState? = state.textFieldState
                // Without a layout the delta is still accumulated, but nothing else changes.
                val layout = fieldState?.textLayoutResult() ?: return
                val packed =
                    Offset.add(state.anchorOffset, state.dragOffset)
                state.cursorOffsetState.value = Offset(packed)
                val offsetIndex = state.offsetMapping
                    .transform(layout.getOffsetIndex(state.currentCursorOffset()!!.packed, true))
                // The cursor stays collapsed: moving over index 7 yields the range 7..7.
                val range = RangeUtil.packRange(offsetIndex, offsetIndex)
                // Callbacks and haptics fire only when the mapped index actually changes, not on
                // every pixel of movement.
                if (!TextRange.isSame(range, state.currentValue().selection)) {
                    val fieldState2: TextInputState? = state.textFieldState
                    // Haptic feedback is given when there is no field state or when its selection
                    // is visible.
                    if (fieldState2 == null || fieldState2.isSelectionVisible.value) {
                        val haptics = state.hapticController
                        if (haptics != null) {
                            haptics.perform(HapticType.TextHandleMove)
                        }
                    }
                    state.onSelectionChanged.invoke(
                        SelectionManager.copyWithOffset(
                            state.currentValue().annotated,
                            range
                        )
                    )
                }
            }
            else -> {
                val state = this.state
                // Moves are ignored, without accumulating the delta, when no selection is active
                // or the text is empty.
                if (!state.isSelectionActive() || state.currentValue().annotated.text.length == 0) {
                    return
                }
                state.dragOffset = Offset.add(state.dragOffset, px)
                val field: TextInputState? =
                    state.textFieldState
                val layout = if (field == null) null else field.textLayoutResult()
                if (layout != null) {
                    state.cursorOffsetState.value = Offset(
                        Offset.add(state.anchorOffset, state.dragOffset)
                    )
                    // Word selection applies when a word anchor exists or the finger is inside the
                    // text; otherwise the else branch chooses the granularity for each move.
                    if (state.wordAnchor != null || layout.isPositionInBounds(state.currentCursorOffset()!!.packed)) {
                        val valueOf = state.wordAnchor
                            ?: layout.getOffsetIndex(state.anchorOffset, false)
                        // Without a word anchor, staying on the anchor's own character returns
                        // early, so nothing is selected and handle visibility is left alone.
                        if (state.wordAnchor == null) {
                            val packed2 = state.currentCursorOffset()!!.packed
                            val offsetIndex = layout.getOffsetIndex(packed2, false)
                            if (valueOf == offsetIndex) {
                                return
                            }
                        }
                        SelectionManager.selectRange(
                            state,
                            state.currentValue(),
                            state.currentCursorOffset()!!.packed,
                            false,
                            false,
                            Resolver.DEFAULT.word,
                            true
                        )
                    } else {
                        // Outside the text, granularity falls back to none when the anchor and the
                        // finger map to the same index, and to word otherwise.
                        val transform =
                            state.offsetMapping.transform(
                                layout.getOffsetIndex(state.anchorOffset, true)
                            )
                        val transform2 = state.offsetMapping
                        SelectionManager.selectRange(
                            state,
                            state.currentValue(),
                            state.currentCursorOffset()!!.packed,
                            false,
                            false,
                            if (transform == transform2.transform(
                                    layout.getOffsetIndex(
                                        state.currentCursorOffset()!!.packed,
                                        true
                                    )
                                )
                            ) Resolver.DEFAULT.none else Resolver.DEFAULT.word,
                            true
                        )
                    }
                }
                // Also runs when there is no layout.
                state.setHandleVisible(false)
            }
        }
    }

    override fun onCancel() {
        when (mode) {
            // Mode 0 ignores cancellation and leaves the cursor where the drag left it.
            0 -> return
        }
        finishDrag()
    }

    override fun onStop() {
        when (mode) {
            0 -> {
                SelectionManager.clearSelection(state, null)
                state.cursorOffsetState.value = null
            }
            else -> finishDrag()
        }
    }

    /**
     * Ends a selection drag: clears the drag state, then derives the handle flags from whether the
     * final selection is collapsed. Start and end handles show only for a non-empty selection that
     * SelectionUtils reports visible, and the cursor handle shows only for a collapsed one. For
     * example, a selection of 3..3 sets Cursor mode, hides both end handles and shows the cursor
     * handle if it is visible.
     */
    fun finishDrag() {
        val state = this.state
        state.handleState.value = null
        state.cursorOffsetState.value = null
        state.setHandleVisible(true)
        state.wordAnchor = null
        val isCollapsed =
            TextRange.isCollapsed((state.currentValue().selection))
        var z = true
        state.setSelectionState(if (isCollapsed) HandleMode.Cursor else HandleMode.Selection)
        if (state.textFieldState != null) {
            val z2 =
                !isCollapsed && SelectionUtils.isHandleVisible(
                    state,
                    true
                )
            state.textFieldState!!.showStartHandle.value = z2
        }
        if (state.textFieldState != null) {
            val z3 =
                !isCollapsed && SelectionUtils.isHandleVisible(
                    state,
                    false
                )
            state.textFieldState!!.showEndHandle.value = z3
        }
        val fieldState: TextInputState?
            = state.textFieldState
        // Without field state only the selection mode is updated, since there are no handle flags
        // to set.
        if (fieldState == null) {
            return
        }
        if (!isCollapsed || !SelectionUtils.isHandleVisible(
                state,
                true
            )
        ) {
            z = false
        }
        fieldState.showCursorHandle.value = z
    }
}
