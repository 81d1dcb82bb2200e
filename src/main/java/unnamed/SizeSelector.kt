/*
 * Returns a collection's item count as a comparable key, so three items give 3.
 */
package unnamed

object SizeSelector : Function1<ItemCollection, Comparable<*>?> {
    override fun invoke(collection: ItemCollection): Comparable<*>? {
        return collection.items.size
    }
}
