/*
 * Returns the sortKey of an entry's item as that entry's comparable key.
 */
package unnamed

object SortKeyExtractor : Function1<SortableEntry, Comparable<*>?> {
    override fun invoke(entry: SortableEntry): Comparable<*>? {
        return entry.item.sortKey()
    }
}
