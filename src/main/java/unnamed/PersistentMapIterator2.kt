/*
 * Mutable iterator over the trie of a persistent hash map builder that supports remove(). next()
 * records the key it is about to return and allows one removal. remove() deletes that key from the
 * builder. If entries remain, remove() then rebuilds the path to the iterator's current key from
 * the changed root with removeEntry, so iteration resumes at the same element. expectedModCount
 * mirrors the builder's modCount, so changes made outside this iterator are detected.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentMapIterator2(
    @JvmField val map : PersistentHashMapBuilder<Any?, Any?>,
    trieIterator : Array<TrieNodeIteratorState>) : TrieMapIteratorBase(map.root, trieIterator), MutableIterator<Any?> {

    /**
     * True only between a next() and the following remove().
     */
    @JvmField
    var canRemove : Boolean

    /**
     * Key returned by the last next(); remove() deletes it from the map.
     */
    @JvmField
    var lastKey : Any?

    @JvmField
    var expectedModCount : Int

    init {
        this.canRemove = false
        this.lastKey = null
        // A snapshot of the builder's modCount. Any builder change not made through remove() makes
        // next() and remove() throw ConcurrentModificationException.
        this.expectedModCount = this.map.modCount
    }

    // Repositions the path so that it points at the given key.
    fun removeEntry(keyHash: Int, node: TrieMapNode, key: Any?, pathIndex: Int) {
        // Each level uses five hash bits. From pathIndex 7 (shift 35) the shift passes 30, so the
        // node is searched linearly instead of by bitmap.
        val shift = pathIndex * 5
        if (shift > 30) {
            val state = this.path[pathIndex]
            val buffer = node.buffer
            state.reset(buffer.size, 0, buffer)
            // Keys and values sit in adjacent slots, so the index steps by 2 until it reaches the
            // key. The key must be present in this node.
            while (this.path[pathIndex].buffer[this.path[pathIndex].index] != key) {
                this.path[pathIndex].index = this.path[pathIndex].index + 2
            }
            this.pathLastIndex = pathIndex
        } else {
            val nextBit = ComposeUtils3.extractBits(keyHash, shift)
            // A one-bit mask at the position taken from the hash for this level, e.g. position 3
            // gives mask 8.
            val keyPositionMask = 1 shl nextBit
            if (node.hasEntryAt(keyPositionMask)) {
                val keyIndex = node.entryKeyIndex(keyPositionMask)
                val state = this.path[pathIndex]
                val buffer = node.buffer
                // The level's size counts only the key/value slots, bitCount(dataMap) times 2, and
                // its index points at the key, so iteration resumes on that entry.
                state.reset(Integer.bitCount(node.dataMap) * 2, keyIndex, buffer)
                this.pathLastIndex = pathIndex
            } else {
                val nodeIndex = node.nodeIndex(keyPositionMask)
                val subNode = node.nodeAtIndex(nodeIndex)
                val state = this.path[pathIndex]
                val buffer = node.buffer
                // Records the sub-node position at this level, then recurses one level deeper with
                // the next hash bits.
                state.reset(Integer.bitCount(node.dataMap) * 2, nodeIndex, buffer)
                this.removeEntry(keyHash, subNode, key, pathIndex + 1)
            }
        }
    }

    override fun next(): Any? {
        if (this.map.modCount != this.expectedModCount) {
            throw ConcurrentModificationException()
        }
        else {
            if (!this.hasNextItem) {
                throw NoSuchElementException()
            }
            // Read before super.next() advances, so lastKey is the key of the entry being
            // returned.
            this.lastKey = this.path[this.pathLastIndex].buffer[this.path[this.pathLastIndex].index]
            this.canRemove = true
            return super.next()
        }
    }

    override fun remove() {
        if (!this.canRemove) {
            throw IllegalStateException()
        }
        else {
            if (this.map.modCount != this.expectedModCount) {
                throw ConcurrentModificationException()
            }
            if (this.hasNextItem) {
                if (!this.hasNextItem) {
                    throw NoSuchElementException()
                }
                // Captures the key the iterator now points at before the removal reshapes the
                // trie, so the path can be rebuilt to it.
                val key = this.path[this.pathLastIndex].buffer[this.path[this.pathLastIndex].index]
                this.map.remove(this.lastKey)
                // A null key is treated as hash 0.
                this.removeEntry(key?.hashCode() ?: 0, this.map.root, key, 0)
            } else {
                // With no entries left there is no path to rebuild, and only the map changes.
                this.map.remove(this.lastKey)
            }
            this.lastKey = null
            this.canRemove = false
            // Resyncs with the builder so this iterator's own removal is not reported as a
            // concurrent modification.
            this.expectedModCount = this.map.modCount
        }
    }

}
