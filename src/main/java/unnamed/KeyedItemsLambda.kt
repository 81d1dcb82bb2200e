package unnamed

import kotlin.jvm.internal.Lambda

internal class KeyedItemsLambda(
    private val owner: ItemListHolder
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Groups the items by their key, joined with the object key when there is one.
        val map = ItemMap(owner.items.size)
        repeat(owner.items.size) {
            val item = owner.items[it]
            val key = item.key
            val entry = item.index
            // Each pass wraps the same map, so the additions accumulate in it.
            KeyedItemsImpl(map).add(
                key?.let {
                    JoinedKey(
                        entry,
                        key
                    )
                } ?: entry, item
            )
        }
        return KeyedItemsImpl(map)
    }
}
