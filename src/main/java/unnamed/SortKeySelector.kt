package unnamed

/** Function1<ItemCollection, Comparable<*>> selecting the item's sort key. */
internal object SortKeySelector : Function1<ItemCollection, Comparable<*>?> {
    /**
     * May return null; the sorting caller decides where such items fall.
     */
    override fun invoke(item: ItemCollection): Comparable<*>? = item.sortKey
}
