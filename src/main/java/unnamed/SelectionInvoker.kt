/*
 * Applies a requested text selection, given as two offsets, to a text field controller and reports
 * whether anything changed. Offsets from outside the text layouter are first mapped back to
 * original text positions. Disabled controllers, unchanged selections and out-of-range offsets are
 * then rejected; otherwise the selection UI is updated and the new value goes out through the
 * state's onValueChange callback.
 */
package unnamed

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class SelectionInvoker(
    private val controller: ConversationController
) : Lambda<Boolean>(3), Function3<Int, Int, Boolean, Boolean> {
    /**
     * Returns true only when a new in-range selection was pushed. Every other path returns false
     * without calling onValueChange.
     */
    override fun invoke(startOffset: Int, endOffset: Int, isFromTextLayouter: Boolean): Boolean {
        val layout = if (!isFromTextLayouter) {
            controller.offsetMapping.transformedToOriginal(startOffset)
        } else {
            startOffset
        }
        val resolvedEnd = if (!isFromTextLayouter) {
            controller.offsetMapping.transformedToOriginal(endOffset)
        } else {
            endOffset
        }
        val state = controller
        if (!state.enabled) return false
        // The selection is packed as start in the high and end in the low 32 bits
        val selection = state.value.selection
        // For example, a stored selection packing start 3 and end 7, compared with offsets 3 and
        // 7, counts as unchanged and returns false.
        val selectionChanged = !(layout == (selection shr 32).toInt() &&
            resolvedEnd == (selection and 0xffffffffL).toInt())
        if (!selectionChanged) return false

        val minOffset = Math.min(layout, resolvedEnd)
        val maxOffset = Math.max(layout, resolvedEnd)
        val visibleLength = controller.value.annotatedString.text.length
        // Bounds are checked on the ordered pair, so reversed offsets such as 9 and 2 test 2
        // against 0 and 9 against the text length. An end equal to the length is allowed.
        val isOutOfBounds = minOffset < 0 || maxOffset > visibleLength

        return if (isOutOfBounds) {
            val selectionState = controller.selectionManager
            selectionState.setToolbarVisible(false)
            selectionState.setHandleState(SelectionState2.None)
            false
        } else {
            // Only a non-empty range from outside the layouter enters selection mode. A collapsed
            // cursor, or any change driven by the layouter, hides the toolbar and handles.
            if (!isFromTextLayouter && layout != resolvedEnd) {
                val selectionState = controller.selectionManager
                selectionState.enterSelectionMode(true)
            } else {
                val selectionState = controller.selectionManager
                selectionState.setToolbarVisible(false)
                selectionState.setHandleState(SelectionState2.None)
            }
            // The text is kept and the range is packed in the given order, so a backwards
            // selection stays backwards. The composition is cleared.
            val value = TextFieldValue(
                controller.value.annotatedString,
                RangeUtil.packRange(layout, resolvedEnd),
                null as TextRange?
            )
            controller.state.onValueChange.invoke(value)
            true
        }
    }
}
