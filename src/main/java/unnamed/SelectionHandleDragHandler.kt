package unnamed

class SelectionHandleDragHandler(
    val selectionManager: SelectionManager,
    val isStartHandle: Boolean,
) : GestureListener {
    override fun onDown(point: Offset) {
        // do nothing
    }

    override fun onUp() {
        // Selection is over, clear the drag position so the Toolbar
        // knows it can now appear.
        selectionManager.draggingHandle = null
        selectionManager.currentDragPosition.value = null
        // The handle and toolbar are shown again once the finger lifts.
        selectionManager.showHandleAndToolbar(true)
    }

    override fun onStart() {
        selectionManager.draggingHandle =
            if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd
        val handlePosition = selectionManager.getHandlePosition(
            isStartHandle
        ).let {
            SelectionHandleDefaults.adjustPackedOffset(it)
        }
        // Without a layout the drag state is left as is; only draggingHandle has been set.
        val textLayoutResult = selectionManager.textFieldState?.textLayoutResult ?: return
        val startPosition =
            textLayoutResult.getOffsetForPosition(handlePosition)
        // Grab the dragging handle position when the drag starts.
        selectionManager.dragBeginPosition = startPosition
        selectionManager.currentDragPosition.value = startPosition
        // Zero out the total distance that being dragged.
        selectionManager.dragTotalDistance = Offset.Zero
        selectionManager.previousOffset = -1
        selectionManager.textFieldState?.showHandle?.value = true
        // The toolbar stays hidden for the whole drag.
        selectionManager.showHandleAndToolbar(false)
    }

    override fun onDrag(delta: Offset) {
        selectionManager.dragTotalDistance += delta
        // Position is the start plus all deltas, e.g. start (100,40) with deltas (5,0) and (3,2)
        // gives (108,42).
        selectionManager.currentDragPosition.value =
            selectionManager.dragBeginPosition + selectionManager.dragTotalDistance

        val textFieldValue = selectionManager.textFieldValue
        selectionManager.updateSelection(
            textFieldValue,
            selectionManager.currentOffset!!,
            false,
            isStartHandle,
            SelectionAdjustment.CharacterWithWordAccelerate,
            true,
        )
        selectionManager.showHandleAndToolbar(false)
    }

    override fun onStop() {
        // Selection is over, clear the drag position so the Toolbar
        // knows it can now appear.
        selectionManager.draggingHandle = null
        selectionManager.currentDragPosition.value = null
        // Same cleanup as onUp, so a stopped drag also brings the toolbar back.
        selectionManager.showHandleAndToolbar(true)
    }

    override fun onCancel() {
        // do nothing
    }

}
