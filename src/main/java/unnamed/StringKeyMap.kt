/*
 * Presents a mutable map with String keys, backed by a LinkedHashMap keyed by StringKey, so
 * lookups, puts and removes wrap the incoming key first and iteration follows insertion order.
 * keys and entries build a new MappedView over the backing sets on each access, translating keys
 * in both directions, while values returns the backing map's own live values view.
 */
package unnamed

import java.util.LinkedHashMap

class StringKeyMap : MutableMap<String, Any> {
    private val map = LinkedHashMap<StringKey, Any>()

    override val size: Int
        get() = map.size

    override fun containsKey(key: String): Boolean {
        return map.containsKey(StringKey(key))
    }

    override fun containsValue(value: Any): Boolean = map.containsValue(value)

    override fun get(key: String): Any? = map[key.toStringKey()]

    override fun isEmpty(): Boolean = map.isEmpty()

    override val keys: MutableSet<String>
        get() = MappedView(target = map.keys, unwrapper = KeyUnwrapper, wrapper = KeyWrapper)

    override fun clear() = map.clear()

    override fun put(key: String, value: Any): Any? = map.put(key.toStringKey(), value)

    override fun putAll(from: Map<out String, Any>) {
        // Each key is wrapped separately, so a later key that wraps to an equal StringKey
        // overwrites the earlier value.
        for (entry in from) {
            map[entry.key.toStringKey()] = entry.value
        }
    }

    override fun remove(key: String): Any? = map.remove(key.toStringKey())

    override val values: MutableCollection<Any> get() = map.values

    /**
     * Only another StringKeyMap can be equal, compared by backing maps, so a plain Map with the
     * same contents is not equal; hashCode uses the same backing map to stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is StringKeyMap && other.map == map

    override fun hashCode(): Int = map.hashCode()

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = MappedView(
            target = map.entries,
            unwrapper = EntryKeyUnwrapper,
            wrapper = EntryKeyWrapper
        )

}
