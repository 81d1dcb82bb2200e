/*
 * Holds the storage of an open-addressing hash set and implements lookup, equality, hashing and
 * printing over it. Each slot has one control byte packed eight to a long in metadata, with its
 * element at the same index in keys; a control byte below 128 marks an occupied slot. toString
 * follows the links chain from head, while equals and hashCode scan metadata group by group.
 * Subclasses must fill these arrays before any member runs.
 */
package unnamed

/**
 * Open-addressing hash set with control bytes in [metadata] and insertion-order links in [links].
 */
abstract class HashSetBase {
    /**
     * contains reads metadata[w + 1], so the array needs one long beyond the group holding the
     * last slot; equals and hashCode treat metadata.size - 2 as the last group.
     */
    lateinit var metadata: LongArray
    lateinit var keys: Array<Any?>
    lateinit var links: LongArray

    @JvmField
    var tail: Int = 0

    @JvmField
    var head: Int = 0

    @JvmField
    var mask: Int = 0

    @JvmField
    var size: Int = 0

    fun contains(element: Any?): Boolean {
        // The hash is scrambled and then split: its low seven bits become h2, which is compared
        // against control bytes, and the remaining bits pick the starting slot.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val mix = hash xor (hash shl 16)
        val h2 = mix and 0x7f
        val mask = this.mask
        var pos = (mix ushr 7) and mask
        var step = 0

        while (true) {
            val metadata = this.metadata
            val w = pos shr 3
            val shift = (pos and 7) shl 3
            val low = metadata[w] ushr shift
            // Assembles the eight control bytes starting at pos, which may straddle two longs. For
            // pos 13, w is 1 and shift is 40, so the top three bytes of metadata[1] join the low
            // five bytes of metadata[2]. When shift is 0, shl 64 acts as shl 0 on the JVM, so the
            // sign-derived mask zeroes that term.
            val word = ((metadata[w + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low

            val eq = (h2 * 72340172838076673L) xor word
            var matches = eq.inv() and (eq - 72340172838076673L) and -9187201950435737472L

            while (matches != 0L) {
                // Each match is flagged in its own byte, so trailing zeros shr 3 gives the slot
                // offset within the group, wrapped by mask.
                val idx = ((matches.countTrailingZeroBits() shr 3) + pos) and mask
                if (keys[idx] == element) {
                    return true
                }

                matches = matches and (matches - 1L)
            }

            // An empty slot in this group ends the probe sequence.
            if ((word and (word.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }

            step += 8
            // The stride grows by 8 on each probe: with pos 5 and mask 63, the probe visits 5, 13,
            // 29 and then 53.
            pos = (pos + step) and mask
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HashSetBase) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val keys = this.keys
        val metadata = this.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group scans 8 slots except the last, which scans 7. For example, with
                    // lastGroup 2, group 2 gives 8 - 1 = 7, and the method then returns.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        // Only occupied slots are checked, and any key that other lacks makes the
                        // sets unequal.
                        if ((word and 0xffL) < 128L && !other.contains(keys[(group shl 3) + slot])) {
                            return false
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return true
                    }
                }
                if (group == lastGroup) {
                    return true
                }
                group++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        var hash = size
        val keys = this.keys
        val metadata = this.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            val element = keys[(group shl 3) + slot]
                            if (element != this) {
                                // Summing element hashes makes the result independent of order.
                                // The set itself is skipped to avoid recursion, and null adds 0.
                                hash += element?.hashCode() ?: 0
                            }
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return hash
                    }
                }
                if (group == lastGroup) {
                    return hash
                }
                group++
            }
        }
        return hash
    }

    final override fun toString(): String {
        val formatter = SelfReferenceFormatter(this)
        val builder = StringBuilder()
        builder.append("[")
        val keys = this.keys
        val links = this.links
        var index = head
        var count = 0

        while (true) {
            if (index == Int.MAX_VALUE) {
                builder.append("]")
                break
            }

            // The next index is stored in bits 31 to 61 of links[index], and the walk ends at
            // Int.MAX_VALUE.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = keys[index]
            if (count == -1) {
                builder.append("...")
                break
            }

            if (count != 0) {
                builder.append(", ")
            }

            builder.append(formatter.invoke(element))
            count++
            index = next
        }

        return builder.toString()
    }
}
