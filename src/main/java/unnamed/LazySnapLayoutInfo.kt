package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class LazySnapLayoutInfo(
    private val lazyListState: LazyListState,
    private val snapOffsetForItem: (SnapLayoutInfo, SnapLayoutItemInfo) -> Int,
) : SnapLayoutInfo() {
    /**
     * Subtracted from the list's viewport end, so a positive value shortens the usable viewport.
     */
    val scrollOffset = mutableStateOf(0)

    override fun getViewportEndOffset(): Int {
        return lazyListState.layoutInfo.viewportEndOffset - scrollOffset.value
    }

    /**
     * False when nothing is laid out; true if later items exist or the last item extends past the
     * adjusted viewport end.
     */
    fun canScrollForward(): Boolean {
        val lastItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            ?: return false

        return lastItem.index < lazyListState.layoutInfo.totalItemsCount - 1 ||
            lastItem.offset + lastItem.size > getViewportEndOffset()
    }

    fun canScrollBackward(): Boolean {
        val firstItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
            ?: return false

        // A negative offset means the first item is partly scrolled off the start.
        return firstItem.index > 0 || firstItem.offset < 0
    }

    fun getOffsetForIndex(index: Int): Int {
        val matchingItem = lazyListState.layoutInfo.visibleItemsInfo.asSequence()
            .map(::LazySnapLayoutItemInfo)
            .find { it.index == index }

        /**
         * If an item at this index is already in the layout, just return its offset,
         * in relation to the start of the layout viewport, adjusted for the snap offset
         *
         */
        if (matchingItem != null) {
            return matchingItem.item.offset - snapOffsetForItem(this, matchingItem)
        }
        /**
         * If an item at this index is not in the layout, we must extrapolate its scroll position.
         * To do this, we start from the last visible item that sits at or before its snap offset
         */

        val itemBeforeOffset = findItemBeforeOffset() ?: return 0

        // Then, calculate the offset of this item using its closest known offset and the average size of items
        val indexDiff = index - itemBeforeOffset.index
        // Can be -1f when nothing measurable is visible, and indexDiff is negative for earlier
        // indices.
        val averageSize = getAverageItemSize()
        // Example: known item 3 at offset 40, average 100f, target index 6 gives 40 + 300 = 340,
        // minus the known item's snap offset.
        val itemOffset = (itemBeforeOffset as LazySnapLayoutItemInfo).item.offset +
            (averageSize * indexDiff).roundToInt()
        return itemOffset - snapOffsetForItem(this, itemBeforeOffset)
    }

    /**
     * Returns -1f when no items are visible or they span zero pixels; callers receive that value
     * as is.
     */
    fun getAverageItemSize(): Float {
        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
        if (visibleItemsInfo.isEmpty()) return -1f

        val minOffset = visibleItemsInfo.minByOrNull { it.offset } ?: return -1f
        val maxOffset = visibleItemsInfo.maxByOrNull { it.offset + it.size } ?: return -1f

        // Span from the earliest item start to the furthest item end across all visible items.
        val distanceBetweenFirstAndLast = max(
            minOffset.offset + minOffset.size,
            maxOffset.offset + maxOffset.size
        ) - min(minOffset.offset, maxOffset.offset)

        if (distanceBetweenFirstAndLast == 0) return -1f

        // The gap is taken from the first two items only and added once. Example: three items 100
        // wide at 0, 110 and 220 give span 320, gap 10, average 330 / 3 = 110.
        val averageSpacing = if (lazyListState.layoutInfo.visibleItemsInfo.size < 2) {
            0
        } else {
            val firstItem = lazyListState.layoutInfo.visibleItemsInfo.first()
            val secondItem = lazyListState.layoutInfo.visibleItemsInfo.elementAt(1)
            secondItem.offset - (firstItem.offset + firstItem.size)
        }

        return (distanceBetweenFirstAndLast + averageSpacing).toFloat() / visibleItemsInfo.size
    }

    /**
     * The last visible item whose offset is at or before its snap offset.
     */
    fun findItemBeforeOffset(): SnapLayoutItemInfo? {
        // Keeps the furthest matching item in list order; null when no visible item sits at or
        // before its snap offset.
        return lazyListState.layoutInfo.visibleItemsInfo.asSequence()
            .map(::LazySnapLayoutItemInfo)
            .lastOrNull { it.item.offset <= snapOffsetForItem(this, it) }
    }
}
