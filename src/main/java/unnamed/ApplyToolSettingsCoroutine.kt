/*
 * Pushes the selected tool's size and opacity into two cursor sources, rescaling the size from its
 * tool type's range into sizeRange.
 */
package unnamed

private fun applyToolSettings(
    cursorSource: CursorSource,
    selectedTool: CursorSource2,
    sizeRange: IntRange,
    cursorSource3: CursorSource
) {
    cursorSource.setValue(
        ToolSliderUtils.rescale(
            selectedTool.size,
            selectedTool.toolType.range,
            sizeRange
        )
    )
    cursorSource3.setValue(selectedTool.opacity)
}
