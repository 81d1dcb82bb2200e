/*
 * Presents an InvalidationSink as a MutableSet. Single-element calls are forwarded directly.
 * addAll, removeAll and retainAll report a change by comparing the size before and after.
 * retainAll reads the sink's keys and metadata arrays directly. Each metadata Long packs eight
 * one-byte control slots, and the key for a slot sits at keys[group * 8 + slot].
 */
package unnamed

class MutableSetAdapter(val set: InvalidationSink) : MutableSet<Any?> {
    val mutableSet: InvalidationSink = set

    override fun add(element: Any?): Boolean {
        return mutableSet.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val mutableSet = this.mutableSet
        val size = mutableSet.size
        for (element in elements) {
            mutableSet.addUnchecked(element)
        }
        // Gives true only if the size changed, so adding elements that are already present or
        // repeated gives false.
        return size != mutableSet.size
    }

    override fun clear() {
        mutableSet.clear()
    }

    override fun contains(element: Any?): Boolean {
        return set.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!set.contains(element)) {
                return false
            }
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The classes must match exactly, so a subclass instance is never equal to this one.
        // Otherwise equality is decided by the wrapped sets.
        if (other != null && javaClass == other.javaClass) {
            other as MutableSetAdapter
            return set == other.set
        }
        return false
    }

    override fun hashCode(): Int {
        return set.hashCode()
    }

    override fun isEmpty(): Boolean {
        return set.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return IndexedIterator(this)
    }

    override fun remove(element: Any?): Boolean {
        return mutableSet.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val mutableSet = this.mutableSet
        val size = mutableSet.size
        for (element in elements) {
            mutableSet.removeUnchecked(element)
        }
        return size != mutableSet.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val dfwVar = mutableSet
        val keys = dfwVar.keys
        val size = dfwVar.size
        val metadata = dfwVar.metadata
        val length = metadata.size - 2
        if (length >= 0) {
            var i = 0
            while (true) {
                var j = metadata[i]
                // Skip groups whose eight slots are all empty or deleted
                if ((((j.inv()) shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                    // Before the last group, i - length is negative, so the shifted bit is 0 and
                    // i2 is 8. At i == length the bit is 1, so i2 is 7. For example, with a
                    // metadata size of 5, groups 0 to 2 scan eight slots each and group 3 scans
                    // seven.
                    val i2 = 8 - ((i - length).inv() ushr 31)
                    for (i3 in 0 until i2) {
                        // A low byte below 128 marks an occupied slot. Empty and deleted slots are
                        // skipped.
                        if ((j and 0xffL) < 128L) {
                            val i4 = (i shl 3) + i3
                            // An occupied key is removed when it is not found in elements.
                            if (!IterableUtils.containsElement(keys[i4], elements as Iterable<Any?>)) {
                                dfwVar.removeAt(i4)
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits.
                        j = j shr 8
                    }
                    // Only the last group has fewer than eight slots, so the scan stops after it.
                    if (i2 != 8) {
                        break
                    }
                }
                if (i == length) {
                    break
                }
                i++
            }
        }
        return size != dfwVar.size
    }

    override val size: Int
        get() = set.size

    override fun toString(): String {
        return set.toString()
    }
}
