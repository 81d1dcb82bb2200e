/*
 * Open-addressing hash map read side built on a byte-per-slot metadata array. Lookups hash the
 * key, split the hash into a start position and a 7-bit tag, then compare eight metadata bytes at
 * once with word arithmetic, checking the k entry of each tag match. Probing jumps by growing
 * multiples of 8 until the key matches or a group holds an empty marker. containsValue, equals,
 * hashCode and toString instead walk the metadata longs in order and visit each occupied slot.
 * Writers must keep _capacity, _size, _metadata, k and v consistent, because every method here
 * reads them without checks.
 */
package unnamed

abstract class ScatterMap<K, V> {
    /**
     * Every probe index is ANDed with this value, so it must be one less than a power of two for
     * wrapping to act as a modulo.
     */
    @JvmField
    var _capacity: Int = 0      // probe mask

    /**
     * toString relies on this matching the number of occupied metadata bytes when it places
     * separators.
     */
    @JvmField
    var _size: Int = 0          // number of entries

    /**
     * One byte per slot, packed eight to a long with the lowest byte first; a byte below 0x80
     * marks an occupied slot holding its key's 7-bit tag. Group reads also touch the long after
     * the one they start in, so a trailing word is needed.
     */
    lateinit var _metadata: LongArray

    /**
     * Indexed by slot number, like the metadata; lookups test k[slot] == key, so equal but
     * distinct key objects match.
     */
    lateinit var k: Array<Any?>

    lateinit var v: Array<Any?>


    fun containsKey(key: K): Boolean {
        // A null key hashes as 0; the multiply and the xor with a 16-bit left shift move low bits
        // upward before the hash is split.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        // The low 7 bits are the tag stored in metadata, and the bits above them, masked by
        // _capacity, give the first slot to probe.
        val h2 = spread and 0x7f

        val m = _capacity
        var index = (spread ushr 7) and m
        var intervalIndex = 0

        // Each round reads the 8 metadata bytes starting at index. The search returns false once a
        // group holds a byte with bit 7 set and bit 1 clear, as 0x80 is; bytes with both bits set
        // let probing continue.
        while (true) {
            val c = _metadata
            val index2 = index shr 3
            val bitPos  = (index and 7) shl 3

            val lower   = c[index2] ushr bitPos
            // JVM shifts by 64 act as shifts by 0, so (-bitPos shr 63) zeroes upper when bitPos is
            // 0. Example: index 10 gives index2 1 and bitPos 16, so c[2] shl 48 supplies the last
            // two bytes and the group covers slots 10 to 17.
            val upper   = (c[index2 + 1] shl (64 - bitPos)) and (-bitPos.toLong() shr 63)
            val group   = upper or lower

            // bit 7 of each byte is set where the byte equals h2
            val x = h2 * 0x0101010101010101L xor group
            // A byte equal to h2 becomes 0 in x. A borrow from a lower hit can also flag the byte
            // above it, so each candidate is confirmed by comparing keys.
            var match = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (match != 0L) {
                // A trailing-zero count of 23 gives byte offset 2, so slot is index + 2, wrapped
                // by the mask.
                val tzc = java.lang.Long.numberOfTrailingZeros(match) shr 3
                val slot = (index + tzc) and m

                if (k[slot] == key) return true
                // clear the lowest set bit
                match = match and (match - 1L)
            }

            /* ── early-exit if group had a real EMPTY marker (0x80) ────── */
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return false

            /* ----- advance to the next group ----- */
            intervalIndex += 8
            // The step grows by 8 each round, so the offsets from the start are 8, 24 and 48. With
            // mask 31 and start 5, the groups visited begin at 13, 29 and then 21. The loop ends
            // only on a match or an empty marker, so the table must always keep at least one.
            index = (index + intervalIndex) and m
        }
    }

    /**
     * equals calls this to tell a key mapped to null apart from an absent key.
     */
    fun containsKeyFast(key: K): Boolean {

        val hash  = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h2    = spread and 0x7f
        val mask  = _capacity

        var index         = (spread ushr 7) and mask
        var intervalIndex = 0

        while (true) {
            /* ----- read the 8-byte metadata group at index --------------- */
            val c        = _metadata
            val word     = index shr 3
            val shift    = (index and 7) shl 3
            val lower    = c[word] ushr shift
            val upper    = (c[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)
            val group    = upper or lower

            /* ----- SWAR match on packed bytes --------------------------- */
            val matchLong = h2 * 0x0101010101010101L xor group  // h2 in each byte
            var searchBits = matchLong.inv() and (matchLong - 0x0101010101010101L) and
                -0x7f7f7f7f7f7f7f80L        // bit7 set where equal

            while (searchBits != 0L) {
                val tz   = java.lang.Long.numberOfTrailingZeros(searchBits) shr 3
                val slot = (index + tz) and mask

                if (k[slot] == key) return true
                searchBits = searchBits and (searchBits - 1)    // clear this hit
            }

            /* ─── look for a real EMPTY (0x80) ─── if we find one, stop ─── */
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return false

            // ----- advance to next probe position ---------------------------
            intervalIndex += 8
            index = (index + intervalIndex) and mask
        }
    }
    /**
     * Scans every slot in storage order instead of probing, so its cost grows with capacity;
     * values compare with ==, so null finds a stored null.
     */
    fun containsValue(value: V): Boolean {
        val values = v
        val metadata = _metadata
        // The final long is never a starting word; with 3 longs, only words 0 and 1 are visited.
        val lastIndex = metadata.size - 2
        var index = 0
        while (index <= lastIndex) {
            var slots = metadata[index]

            // skip groups without any occupied slot
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // For the last word, index - lastIndex is 0, its inverse is -1 and ushr 31 gives
                // 1, so bits is 7; every earlier word gives 8.
                val bits = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0 until bits) {
                    // Bit 7 clear marks an occupied slot; the slot number is word * 8 + byte, so
                    // word 3, byte 2 is slot 26.
                    if ((slots and 0xFFL) < 0x80L) {
                        if (value == values[(index shl 3) + i]) {
                            return true
                        }
                    }
                    slots = slots shr 8
                }
                if (bits != 8) return false
            }
            if (index == lastIndex) return false
            index++
        }
        return false
    }

    /**
     * get returns null both for an absent key and for a key mapped to null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val m = _capacity
        var index = (spread ushr 7) and m
        var probeIndex = 0
        while (true) {
            val c = _metadata
            val index2 = index shr 3
            val bitPos = (index and 7) shl 3
            val lower = c[index2] ushr bitPos
            val upper = (c[index2 + 1] shl (64 - bitPos)) and (-bitPos.toLong() shr 63)
            val group = upper or lower
            val x = h2 * 0x0101010101010101L xor group
            var match = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                val tzc  = java.lang.Long.numberOfTrailingZeros(match) shr 3
                val slot = (index + tzc) and m
                if (k[slot] == key) {
                    return v[slot] as V
                }
                /* get next matching byte in group   */
                match = match and (match - 1L)
            }
            // highlight empties
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return null

            probeIndex += 8
            index = (index + probeIndex) and m
        }
    }

    fun isEmpty(): Boolean = _size == 0

    /**
     * Equal sizes, plus every entry of this found in other with an equal value, is enough; because
     * keys are distinct, no entry of other can be left over. Slot order and capacity play no part.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterMap<*, *>) return false
        if (other._size != this._size) return false

        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ScatterMap<Any?, Any?>
        val keys = k
        val values = v
        val metadata = _metadata
        val lastIndex = metadata.size - 2
        var index = 0
        while (index <= lastIndex) {
            var slots = metadata[index]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bits = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0 until bits) {
                    if ((slots and 0xFFL) < 0x80L) {
                        val slot = (index shl 3) + i
                        val key = keys[slot]
                        val value = values[slot]
                        // get alone cannot prove presence for a null value, so containsKeyFast
                        // confirms that the key really exists in other.
                        if (value == null) {
                            if (otherMap[key] != null ||
                                !otherMap.containsKeyFast(key)
                            )
                                return false
                        } else if (value != otherMap[key]) {
                            return false
                        }
                    }
                    slots = slots shr 8
                }
                if (bits != 8) return true
            }
            if (index == lastIndex) return true
            index++
        }
        return true
    }

    /**
     * Sums value hash xor key hash over the occupied slots, counting null as 0; addition ignores
     * slot order, so maps that are equal produce the same hash.
     */
    final override fun hashCode(): Int {
        val keys = k
        val values = v
        val metadata = _metadata
        val lastIndex = metadata.size - 2
        var hash = 0
        var index = 0
        while (index <= lastIndex) {
            var slots = metadata[index]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bits = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0 until bits) {
                    if ((slots and 0xFFL) < 0x80L) {
                        val slot = (index shl 3) + i
                        val key = keys[slot]
                        val value = values[slot]
                        hash += (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)
                    }
                    slots = slots shr 8
                }
                if (bits != 8) return hash
            }
            if (index == lastIndex) return hash
            index++
        }
        // Reached only when metadata holds fewer than 2 longs and no word is scanned.
        return 0
    }

    final override fun toString(): String {
        if (isEmpty()) return "{}"
        val sb = StringBuilder("{")
        val keys = k
        val values = v
        val metadata = _metadata
        val lastIndex = metadata.size - 2
        var count = 0
        var index = 0
        while (index <= lastIndex) {
            var slots = metadata[index]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bits = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0 until bits) {
                    if ((slots and 0xFFL) < 0x80L) {
                        val slot = (index shl 3) + i
                        val key = keys[slot]
                        val value = values[slot]
                        // An entry that refers to the map itself prints as (this), so toString
                        // does not recurse into itself.
                        sb.append(if (key === this) "(this)" else key)
                        sb.append("=")
                        sb.append(if (value === this) "(this)" else value)
                        // With two entries the output is {a=1, b=2}; no comma follows the last
                        // entry.
                        count++
                        if (count < _size) sb.append(", ")
                    }
                    slots = slots shr 8
                }
                if (bits != 8) break
            }
            if (index == lastIndex) break
            index++
        }
        return sb.append('}').toString()
    }

}
