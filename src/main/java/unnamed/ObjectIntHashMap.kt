package unnamed

sealed class ObjectIntHashMap {

    var keys: Array<Any?> = emptyArray()

    var values: IntArray = IntArray(0)

    // Map metadata which contains information about key presence as well as a key hash
    var controlBytes: LongArray = LongArray(0)

    var mask: Int = 0

    var size: Int = 0

    /**
     * Returns the slot index of [key], or -1 if the map does not contain it.
     */
    fun findIndex(key: Any?): Int {
        var step = 0
        // Multiplying and folding the high bits into the low ones spreads weak hashCodes. A null
        // key hashes as 0.
        val hashCode = (key?.hashCode() ?: 0) * -862048943
        val hash = hashCode xor (hashCode shl 16)

        // Low 7 bits of the hash, as stored in a control byte
        val hashInByte = hash and 0x7f
        val probeMask = mask
        // The bits above the 7 stored in the control byte choose the probe start.
        var probeStart = hash ushr 7

        while (true) {
            val index = probeStart and probeMask

            // Read 8 control bytes starting at index; they may span two longs
            val metadata = controlBytes
            // Bit offset of the slot within its long. Index 11 gives long 1 and shift 24.
            val byteShift = (index and 0b111) shl 3
            // This reads the long after the one holding index, so controlBytes needs one long
            // beyond the last slot's group.
            val group = (metadata[index shr 3] ushr byteShift) or
                ((metadata[(index shr 3) + 1] shl (64 - byteShift)) and (-byteShift.toLong() shr 63))

            // Bytes equal to hashInByte become zero, and zero bytes are flagged
            val matches = hashInByte.toLong() * 0x0101010101010101L xor group
            var matchBits = matches.inv() and (matches - 0x0101010101010101L) and -9187201950435737472L
            while (matchBits != 0L) {
                // Trailing zeros / 8 gives the byte within the group, and the mask wraps it past
                // the table end.
                val matchedIndex = ((matchBits.countTrailingZeroBits() shr 3) + index) and probeMask
                if (keys[matchedIndex] == key) {
                    return matchedIndex
                }
                // Clears the lowest set bit to test the next candidate.
                matchBits = matchBits and (matchBits - 1L)
            }

            // An empty slot in the group ends the probe: the map doesn't contain the key.
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) return -1
            // Step grows by 8 each round, so probes sit at offsets 0, 8, 24, 48 from the start.
            step += 8
            probeStart = index + step
        }
    }

    /**
     * Compares the specified object with this map for equality.
     *
     * This map is considered to be equal to the given object if and only if all the following conditions are met:
     * - Both are maps of this type.
     * - Both have the same number of keys.
     * - Every key of this map is in the other map.
     * - Every value of this map is equal to value in the other map for the corresponding key.
     *
     * @param other the object to be compared for equality with this map.
     * @return `true` if the specified object is equal to this map.
     */
    override fun equals(other: Any?): Boolean {
        // Identity check + is `other` is a map
        if (other === this) return true
        if (other !is ObjectIntHashMap) return false

        // With equal sizes, finding every key of this map in other means both hold the same keys.
        if (other.size != size) return false

        val thisKeys = keys
        val thisValues = values
        val thatMap = other

        val metadata = controlBytes
        val last = metadata.size - 2
        if (last >= 0) {
            var chunkIndex = 0
            while (true) {
                var slotBits = metadata[chunkIndex]
                // A group whose test equals the mask holds no full slot and is skipped.
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    // 8 for every group but the last, which yields 7.
                    val slotCount = 8 - ((chunkIndex - last).inv() ushr 31)
                    for (bitPosition in 0 until slotCount) {
                        if ((slotBits and 0xffL) < 128L) {
                            val i = (chunkIndex shl 3) + bitPosition
                            val key = thisKeys[i]
                            val value = thisValues[i]
                            val index = thatMap.findIndex(key)
                            // No such key to other map or value for the key is different
                            if (index < 0 || value != thatMap.values[index]) {
                                return false
                            }
                        }
                        slotBits = slotBits shr 8
                    }
                    // A short group is the last one, so all entries have been compared.
                    if (slotCount != 8) {
                        return true
                    }
                }
                if (chunkIndex == last) {
                    return true
                }
                chunkIndex++
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // A sum does not depend on slot order, so equal maps with different layouts hash alike.
        var h = 0

        val thisKeys = keys
        val thisValues = values
        val metadata = controlBytes
        val last = metadata.size - 2
        if (last >= 0) {
            var chunkIndex = 0
            while (true) {
                var slotBits = metadata[chunkIndex]
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((chunkIndex - last).inv() ushr 31)
                    for (bitPosition in 0 until slotCount) {
                        if ((slotBits and 0xffL) < 128L) {
                            val i = (chunkIndex shl 3) + bitPosition
                            // Each entry hashes as its value xor its key's hash
                            h += thisValues[i] xor (thisKeys[i]?.hashCode() ?: 0)
                        }
                        slotBits = slotBits shr 8
                    }
                    if (slotCount != 8) {
                        return h
                    }
                }
                if (chunkIndex == last) {
                    return h
                }
                chunkIndex++
            }
        }

        // Reached only when controlBytes has fewer than two longs.
        return 0
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val sb = StringBuilder()
        sb.append('{')

        var remainingEntries = size
        val thisKeys = keys
        val thisValues = values
        val metadata = controlBytes
        val last = metadata.size - 2
        if (last >= 0) {
            var chunkIndex = 0
            while (true) {
                var slotBits = metadata[chunkIndex]
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((chunkIndex - last).inv() ushr 31)
                    for (bitPosition in 0 until slotCount) {
                        if ((slotBits and 0xffL) < 128L) {
                            val i = (chunkIndex shl 3) + bitPosition
                            val key = thisKeys[i]
                            val value = thisValues[i]

                            // A map stored as its own key prints "(this)" instead of recursing
                            // forever.
                            sb.append(if (key === this) "(this)" else key)
                            sb.append("=")
                            sb.append(value)

                            // The countdown puts separators between entries only, never after the
                            // last one.
                            if (--remainingEntries > 0) sb.append(", ")
                        }
                        slotBits = slotBits shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (chunkIndex == last) {
                    break
                }
                chunkIndex++
            }
        }

        sb.append('}')
        return sb.toString()
    }
}
