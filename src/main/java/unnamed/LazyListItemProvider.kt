/*
 * Adapts a SlotTable-backed provider to ItemCounts. Counts and items come straight from
 * itemProvider. Keys are looked up first in the KeyIndexMap window and fall back to itemProvider.
 * Each item renders through a remembered ItemContent lambda wrapped with the drag state's item
 * states.
 */
package unnamed

class LazyListItemProvider(
        val itemsSource: DragState,
        val itemProvider: SlotTable,
        val intervals: KeyIndexMap
) : ItemCounts {

    override val itemCount: Int
        get() = itemProvider.getCounts().itemCount

    override fun getItem(index: Int): Any? = itemProvider.getItem(index)

    override fun getKey(index: Int): Any? {
        val keys = intervals.keys
        // Index positions are relative to firstIndex. With firstIndex 10 and 5 keys, index 12
        // reads keys[2], while index 9 or 15 falls outside the window and uses
        // itemProvider.getKey.
        val position = index - intervals.firstIndex
        val key = if (position >= 0 && position <= keys.lastIndex) keys[position] else null
        // A null stored inside the window also falls back to itemProvider.
        if (key == null) {
            return itemProvider.getKey(index)
        }
        return key
    }

    override fun getIndex(item: Any?): Int = intervals.getIndex(item)


    override fun RenderItem(index: Int, key: Any?, composer: ComposerImpl) {
        composer.startReplaceGroup(1493551140)
        CoroutineLauncher.wrapItem(
                key,
                index,
                itemsSource.itemStates,
                ComposableLambdas.rememberLambda(726189336, composer, ItemContent(this, index)),
                composer,
                3072
        )
        composer.endGroup(false)
    }

    /**
     * Equality and hashCode depend only on itemProvider, so providers with different itemsSource
     * or intervals compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is LazyListItemProvider) {
            return false
        }
        val b = other.itemProvider
        return itemProvider == b
    }

    override fun hashCode(): Int {
        return itemProvider.hashCode()
    }
}
