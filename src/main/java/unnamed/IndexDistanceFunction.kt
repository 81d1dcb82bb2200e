/*
 * Gives an item's signed offset from itemIndex: index 7 against itemIndex 4 yields 3, and index 2
 * yields -2.
 */
package unnamed

class IndexDistanceFunction(val itemIndex : Int) : Function1<IndexedItem, Int> {
    override fun invoke(item: IndexedItem): Int {
        return item.index - itemIndex
    }
}
