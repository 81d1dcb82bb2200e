package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Function object that returns the sortKey of the ItemCollection it is given.
 */
object SortKeySelector2 : Lambda<Comparable<*>>(1), Function1<ItemCollection, Comparable<*>> {
    override fun invoke(item: ItemCollection): Comparable<*> {
        return item.sortKey
    }
}
