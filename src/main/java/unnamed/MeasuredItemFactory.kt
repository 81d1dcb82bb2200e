/*
 * Measures one item from its index. It looks up the item's line through the row provider, takes
 * the content offset for that line, and then passes the index, the line and the offset to the item
 * provider along with its item count.
 */
package unnamed

class MeasuredItemFactory(
    private val measuredLineProvider: MeasuredLineProvider,
    private val measuredItemProvider: MeasuredItemProvider
) : (Int) -> MeasuredItem{
    public override fun invoke(index: Int): MeasuredItem
    {
        val lineProvider = this.measuredLineProvider.rowProvider
        val laneCount = lineProvider.laneCount
        val lineIndex = lineProvider.lineIndexOf(index)
        val contentOffset = this.measuredLineProvider.contentOffset(0, lineIndex)

        return this.measuredItemProvider.measureItem(
            index,
            0,
            lineIndex,
            contentOffset,
            this.measuredItemProvider.itemCount
        )
    }
}
