/*
 * Mutable builder over a persistent hash trie whose edits replace root with the node each TrieNode
 * operation returns. build returns the original map while root is unchanged, otherwise a new
 * PersistentHashMap. previousValue carries the value a put or remove replaced.
 */
package unnamed

import kotlin.collections.AbstractMutableMap

open class PersistentHashMapBuilder<K, V>(
    var map: PersistentHashMap<K, V>,
) : AbstractMutableMap<K, V>(), MapBuilder2<K, V> {
    var ownership = PlaybackFactory(7)
    var root = map.root
    var elementCount = map.size
    var modCount = 0
    var previousValue: V? = null

    fun setSize(size: Int) {
        this.elementCount = size
        this.modCount++
    }

    override fun build(): PersistentHashMap<K, V> {
        map =
            if (root === map.root) {
                map
            } else {
                ownership = PlaybackFactory(7)
                PersistentHashMap(root, size)
            }

        return map
    }

    final override fun put(key: K, value: V): V? {
        // Reset so the returned value reflects only this put.
        previousValue = null
        root = root.put(key.hashCode(), key, value, 0, this)

        return previousValue
    }

    final override fun putAll(from: Map<out K, V>) {
        // A persistent map, or another builder after building it, is merged trie to trie; any
        // other map falls back to per-entry puts.
        val fromMap = from as? PersistentHashMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)?.build()

        if (fromMap == null) {
            super.putAll(from)
        } else {
            val mutabilityOwnership = MutabilityRef()
            mutabilityOwnership.value = 0
            val oldSize = elementCount
            root = root.putAll(fromMap.root, 0, mutabilityOwnership, this)
            // mutabilityOwnership counts keys present in both maps; for example, 5 existing plus 3
            // incoming with 1 shared gives 7.
            val newSize = oldSize + fromMap.size - mutabilityOwnership.value
            if (oldSize != newSize) {
                setSize(newSize)
            }
        }
    }

    final override fun clear() {
        root = TrieNode.EMPTY as TrieNode<K, V>
        setSize(0)
    }

    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = EntriesView(0, this) as MutableSet<MutableMap.MutableEntry<K, V>>
    final override val keys: MutableSet<K>
        get() = EntriesView(1, this) as MutableSet<K>
    final override val size: Int
        get() = elementCount
    final override val values: MutableCollection<V>
        get() = ValuesView(this)

    override fun containsKey(key: K): Boolean = root.containsKey(key.hashCode(), 0, key)

    override fun get(key: K): V? = root.get(key.hashCode(), 0, key)

    override fun remove(key: K): V? {
        previousValue = null
        // A null result from the trie becomes the empty node, so root is never null.
        root = root.remove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>

        return previousValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.removeIfValue(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        // Success is read from a size change, so it depends on the trie updating the size through
        // this builder.
        return oldSize != size
    }
}
