/*
 * Computes a menu's vertical position from the anchor's bounds. It lines up an alignment point on
 * the anchor with one on the menu, then adds a fixed offset.
 */
package unnamed

data class VerticalPositionProvider(
    val menuAlignment: VerticalAlignment,
    val anchorAlignment: VerticalAlignment,
    val offset: Int,
) : VerticalArrangement {
    /**
     * windowSize is unused. The menu's alignment offset is subtracted: with top 100, anchor offset
     * 40, menu offset 200 and offset 8, the result is 100 + 40 − 200 + 8 = −52.
     */
    override fun arrange(anchorBounds: IntRect, windowSize: Long, menuHeight: Int): Int {
        val anchorHeight = anchorBounds.height()
        val anchorOffset = (anchorAlignment as VerticalBias).computeOffset(0, anchorHeight)
        val menuOffset = -(menuAlignment as VerticalBias).computeOffset(0, menuHeight)
        return anchorBounds.top + anchorOffset + menuOffset + offset
    }

    override fun toString(): String =
        "Vertical(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
