/*
 * Composable content for one list item: finds the interval holding the index, turns the index into
 * a position within that interval, and calls that interval's content with it.
 */
package unnamed

import androidx.compose.runtime.Composable

class SlotContentLambda(
    private val outer: LazyListItemProvider,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        val intervalContent = outer.itemProvider
        val itemIndex = index
        val contentType = intervalContent.intervals.get(itemIndex)
        // For an interval starting at 10, index 13 becomes slot position 3.
        val slotIndex = itemIndex - contentType.startIndex
        val value = contentType.value.content
        val slotId = Slots
        value.invoke(slotId, slotIndex)
    }
}
