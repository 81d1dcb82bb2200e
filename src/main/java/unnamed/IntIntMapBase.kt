/*
 * Keeps an open-addressing int-to-int hash table. Keys and values sit in parallel arrays indexed
 * by slot, and control holds one byte per slot, packed eight to a Long. findIndex finds a key by
 * probing eight slots at a time and matching a 7-bit hash tag against those bytes; get goes
 * through it. equals, hashCode and toString instead walk control group by group and read only the
 * slots whose byte is below 128. Subclasses must assign keys, values, control and mask before any
 * call.
 */
package unnamed

abstract class IntIntMapBase {
    @JvmField
    var size: Int = 0

    /**
     * Slot indexes wrap with and mask, so every slot is reachable only when mask is all ones in
     * its low bits.
     */
    @JvmField
    var mask: Int = 0

    lateinit var keys: IntArray

    lateinit var values: IntArray

    /**
     * Slot i's byte sits at bit offset (i and 7) times 8 of control[i shr 3]; a byte below 128
     * marks a full slot.
     */
    lateinit var control: LongArray

    fun findIndex(key: Int): Int {
        val scrambled = -862048943 * key
        val hash = scrambled xor (scrambled shl 16)
        // The low 7 bits tag a slot, the remaining bits choose the first group to probe
        val h2 = hash and 0x7F
        var index = (hash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            val indexInBytes = index shr 3
            // Index 13 gives word 1 and shift 40. When the shift is 0, the mask term zeroes the
            // next word's part, since a JVM Long shift by 64 shifts by 0.
            val slotShift = (index and 7) shl 3
            // Eight control bytes starting at the slot at index
            val controlBytes =
                ((control[indexInBytes] ushr slotShift) or
                    ((control[indexInBytes + 1] shl (64 - slotShift)) and (-slotShift.toLong() shr 63)))

            // High bit set in every byte whose tag equals h2
            val tagged = (h2 * 72340172838076673L) xor controlBytes
            // A borrow between bytes can flag a byte whose tag differs; this does no harm because
            // each candidate's key is compared.
            var match = tagged.inv() and (tagged - 72340172838076673L) and -9187201950435737472L
            while (match != 0L) {
                // Trailing zeros divided by 8 give the byte offset in the window: a set bit 23
                // means slot index + 2, wrapped by mask.
                val probeKeyIndex = ((match.countTrailingZeroBits() shr 3) + index) and mask
                if (keys[probeKeyIndex] == key) {
                    return probeKeyIndex
                }
                match = match and (match - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((controlBytes and (controlBytes.inv() shl 6) and -9187201950435737472L) != 0L) {
                return -1
            }
            probeIndex += 8
            // The step grows by 8 each round, so a probe starting at i visits i, i+8, i+24, i+48
            // and so on.
            index = (index + probeIndex) and mask
        }
    }

    /**
     * Returns -1 for an absent key, the same value a key mapped to -1 gives; findIndex tells the
     * two apart.
     */
    operator fun get(key: Int): Int {
        val index = findIndex(key)

        if (index >= 0) {
            return values[index]
        } else {
            return -1
        }
    }

    /**
     * If the sizes are equal and every entry here is found in other with the same value, the maps
     * are equal whatever their slot layout.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntMapBase) return false

        if (other.size != size) return false

        val lastGroup = control.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = control[group]
                // Skip groups that hold no full slot
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 7 on the last group and 8 elsewhere: with lastGroup 3, group 3 makes
                    // (0).inv() ushr 31 equal 1.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xFFL) < 128L) {
                            val keyIndex = (group shl 3) + slot
                            val key = keys[keyIndex]
                            val value = values[keyIndex]
                            val otherIndex = other.findIndex(key)

                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        return true
                    }
                }
                if (group == lastGroup) {
                    return true
                }
                group++
            }
        }

        // With fewer than two control words no entries are compared, so maps of equal size count
        // as equal.
        return true
    }

    /**
     * Sums key xor value over the entries, so the result ignores slot order and agrees with
     * equals.
     */
    override fun hashCode(): Int {
        var hash = 0
        val lastGroup = control.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = control[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xFFL) < 128L) {
                            val keyIndex = (group shl 3) + slot
                            hash += values[keyIndex] xor keys[keyIndex]
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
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

    /**
     * Entries print in slot order, as in {1=2, 3=4}; comparing count with size keeps a comma off
     * the last one.
     */
    override fun toString(): String {
        if (size == 0) return "{}"

        val builder = StringBuilder("{")
        val lastGroup = control.size - 2
        if (lastGroup >= 0) {
            var group = 0
            var count = 0
            while (true) {
                var slots = control[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xFFL) < 128L) {
                            val keyIndex = (group shl 3) + slot
                            val key = keys[keyIndex]
                            val value = values[keyIndex]
                            builder.append(key)
                            builder.append("=")
                            builder.append(value)
                            count++
                            if (count < size) {
                                builder.append(", ")
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
        return builder.append('}').toString()
    }
}
