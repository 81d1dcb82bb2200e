/*
 * Picks which end of the range around currentRawOffset becomes the selection offset. The range is
 * first clamped to the current raw line. That line is computed lazily. The selection state's flag
 * and crossed direction decide between the two ends.
 */
package unnamed

class SelectionOffsetLambda(
    private val info: SelectionInfo,
    private val currentRawOffset: Int,
    private val otherRawOffset: Int,
    private val thisUpdateSelectionBoundary: SelectionUpdater2,
    private val currentRawLineDelegate: Lazy<Int>
) : () -> SelectionResult? {
    public override fun invoke(): SelectionResult? {
        val currentRawLine = currentRawLineDelegate.value
        val state = thisUpdateSelectionBoundary as SelectionState
        val flag = state.flag
        val crossed = state.direction == SelectionDirection.CROSSED
        // Start sits in the high 32 bits and end in the low 32, e.g. (3 shl 32) or 9 unpacks to
        // start 3, end 9.
        val packedRange = info.event.packedRange(currentRawOffset)
        val layout = info.event
        val lineOffsets = layout.lineOffsets
        val lineCount = lineOffsets.lineCount
        // Clamp both ends of the range to the current line
        var start = (packedRange shr 32).toInt()
        if (lineOffsets.lineOf(start) != currentRawLine) {
            // A line index at or beyond the line count clamps to the last line.
            start =
                if (currentRawLine >= lineCount) layout.lineStart(lineCount - 1) else layout.lineStart(currentRawLine)
        }
        var selectionEnd = (packedRange and 0xffffffffL).toInt()
        if (lineOffsets.lineOf(selectionEnd) != currentRawLine) {
            selectionEnd =
                if (currentRawLine >= lineCount) lineOffsets.offsetOf(
                    lineCount - 1,
                    false
                ) else lineOffsets.offsetOf(
                    currentRawLine,
                    false
                )
        }
        // When either end coincides with the other raw offset, the opposite end is returned.
        if (start == otherRawOffset) return info.resultAt(selectionEnd)
        if (selectionEnd == otherRawOffset) return info.resultAt(start)
        // With start 3, end 9 and offset 5: if flag and crossed differ, 5 > 9 fails and start is
        // used; otherwise 5 >= 3 holds and end is used.
        val useEnd = if (flag xor crossed) currentRawOffset > selectionEnd else currentRawOffset >= start
        return info.resultAt(if (useEnd) selectionEnd else start)
    }
}
