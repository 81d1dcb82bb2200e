/*
 * Walks map keys in the order set by each key's OrderLinks.next, starting from nextKey, and stops
 * after map.size steps rather than at a missing link.
 */
package unnamed

import java.util.ConcurrentModificationException

class PersistentMapIterator<K>(private val map: Map<K, OrderLinks>, private var nextKey: Any?) : Iterator<K> {
    var index = 0

    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return (nextKey as K).apply {
            index++
            val links = map[this] ?: throw ConcurrentModificationException(
                "Hash code of an element (${this}) has changed after it was added to the persistent set."
            )
            nextKey = links.next
        }
    }
}
