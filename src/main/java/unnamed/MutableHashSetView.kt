/*
 * A MutableSet view that sends its reads and writes to a BackingSet. Size, contains, add, remove,
 * retainAll and clear are delegated directly. addAll and removeAll work on the parent's slot
 * arrays themselves: addAll places each element and links it into the insertion-order chain, and
 * removeAll probes the hash table to find each element's slot. Both report a change by comparing
 * the parent's size before and after.
 */
package unnamed

class MutableHashSetView(val parent: BackingSet) : MutableSet<Any?> {
    val mutableParent = parent

    override val size get() = parent.size
    
    override fun isEmpty() = parent.size == 0
    
    override fun contains(element: Any?) = parent.contains(element)
    
    /**
     * Iteration goes through BufferIterator over this view, not over the parent.
     */
    override fun iterator(): MutableIterator<Any?> = BufferIterator(this)
    
    override fun add(element: Any?) = mutableParent.add(element)
    
    override fun remove(element: Any?) = mutableParent.remove(element)
    
    /**
     * Returns true for an empty collection.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (item in elements) {
            if (!parent.contains(item)) return false
        }
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val group = mutableParent
        val prevSize = group.size
        for (item in elements) {
            // The element is stored at the slot returned by findInsertIndex, and that slot is then
            // added to the insertion-order chain.
            val index = group.findInsertIndex(item)
            group.elements[index] = item
            // Append the slot to the insertion-order links after the current tail
            val links = group.links
            val tail = group.tail
            // The new tail keeps the old tail as its previous link in the low 31 bits. All of its
            // next-link bits are set, meaning it has no successor.
            links[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            // Int.MAX_VALUE as the tail means the chain was empty, so there is no old tail to
            // point forward.
            if (tail != Int.MAX_VALUE) {
                links[tail] = ((0x7fffffffL and index.toLong()) shl 31) or (links[tail] and -0x3fffffff80000001L)
            }
            group.tail = index
            // The first element linked into an empty chain also becomes the head.
            if (group.head == Int.MAX_VALUE) {
                group.head = index
            }
        }
        // Reports a change only through the size, so re-adding elements that are already present
        // returns false.
        return prevSize != group.size
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val group = mutableParent
        val prevSize = group.size
        for (item in elements) {
            var probeOffset = 0
            // A null element hashes as 0. The low seven bits of the spread hash form the tag
            // compared against metadata bytes, and the remaining bits choose the starting slot.
            val hash = (item?.hashCode() ?: 0) * -862048943
            val spreadHash = hash xor (hash shl 16)
            val hashTag = spreadHash and 0x7f
            // Capacity is used as a bit mask, so probe indexes wrap around inside the table.
            val mask = group.capacity
            var probeIndex = (spreadHash ushr 7) and mask
            var foundIndex = -1
            // Probe the open-addressing table group by group until the element or an empty slot is found
            probing@ while (true) {
                val metadata = group.metadata
                val wordIndex = probeIndex shr 3
                val shift = (probeIndex and 7) shl 3
                val low = metadata[wordIndex] ushr shift
                // Reads eight metadata bytes starting at an unaligned slot by joining two words.
                // When shift is 0 the mask drops the second word, because a JVM shl by 64 would
                // leave it unchanged rather than clear it.
                val word = ((-shift.toLong() shr 63) and (metadata[wordIndex + 1] shl (64 - shift))) or low
                val matches = hashTag * 72340172838076673L xor word
                // Each set candidate bit marks a byte that may equal the tag. Each one is
                // confirmed by comparing the stored element with equals before it is accepted.
                var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
                while (candidates != 0L) {
                    val candidateIndex = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeIndex) and mask
                    if (group.elements[candidateIndex] == item) {
                        foundIndex = candidateIndex
                        break@probing
                    }
                    candidates = candidates and (candidates - 1L)
                }
                // A group that contains an empty slot ends the probe, since the element cannot lie
                // beyond it.
                if ((word and (word.inv() shl 6) and -9187201950435737472L) != 0L) {
                    break
                }
                // The step grows by 8 each round, so successive groups start at offsets 8, 24, 48
                // and so on from the first probe.
                probeOffset += 8
                probeIndex = (probeIndex + probeOffset) and mask
            }
            if (foundIndex >= 0) {
                // Elements that are not found are skipped, and duplicates in the argument do
                // nothing after their first removal.
                group.removeElementAt(foundIndex)
            }
        }
        return prevSize != group.size
    }

    override fun retainAll(elements: Collection<Any?>) = mutableParent.retainAll(elements)

    override fun clear() = mutableParent.clear()
    
    override fun hashCode() = parent.hashCode()

    override fun equals(other: Any?) = this === other || other is MutableHashSetView && parent == other.parent

    override fun toString() = parent.toString()
}
