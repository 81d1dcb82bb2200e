/*
 * Adds the selection outline for a text range to a shared DrawablePath. start and end are mapped
 * through the layout holder, and the platform layout builds the selection path between them. The
 * outline is shifted down by the layout's top padding and then by the holder's top offset before
 * being added to path.
 */
package unnamed

import android.graphics.Path

class SelectionHighlightLambda(
    private val path: DrawablePath,
    private val start: Int,
    private val end: Int
) : (TextLayoutHolder) -> Unit {

    override fun invoke(layoutHolder: TextLayoutHolder) {
        val paragraph = layoutHolder.paragraph

        val downPos = layoutHolder.mapOffset(start)
        val upPos = layoutHolder.mapOffset(end)

        val text = paragraph.text

        // The range check uses the mapped offsets, not the raw start and end, and it sends
        // reversed or out-of-range values to Assertions.fail.
        if (downPos < 0 || downPos > upPos || upPos > text.length) {
            Assertions.fail(
                StringBuilders.build("start(", downPos, upPos, ") or end(", ") is out of range [0..")
                    .append(text.length).append("], or start > end!").toString()
            )
        }

        val resultPath = Path()

        val textLayout = paragraph.textLayout
        textLayout.layout.getSelectionPath(downPos, upPos, resultPath)
        val verticalOffset = textLayout.topPadding
        // The shift is skipped when there is no padding or when the platform returned an empty
        // outline.
        if (verticalOffset != 0 && !resultPath.isEmpty) {
            resultPath.offset(0f, verticalOffset.toFloat())
        }

        val selectionPath = GraphicsPath(resultPath)
        val topOffset = layoutHolder.topOffset
        // Offset(0, topOffset) packed as the raw bits of two floats
        val offset = (0f.toRawBits().toLong() shl 32) or (topOffset.toRawBits().toLong() and 0xffffffffL)
        selectionPath.translate(offset)

        // The translated outline is added to the caller's path rather than returned.
        DrawablePaths.addPath(path, selectionPath)
    }
}
