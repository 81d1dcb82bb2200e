/*
 * Maps object keys to int values by open addressing, with one metadata byte per slot packed eight
 * to a word in control: 128 marks a never-used slot, 254 a deleted one, 255 the end marker at
 * index mask, and a value below 128 a full slot holding seven hash bits. findKeyIndex finds a key
 * or claims a slot, rehashing in place or growing when growthLeft runs out; insertAt writes there,
 * removeAt leaves a 254, and clear resets every byte. mask is both the slot count and the probe
 * wrap mask.
 */
package unnamed

class ObjectIntMap(capacity: Int = 6) : ObjectIntHashMap() {
    /**
     * Never-used slots still free to claim before findKeyIndex must rehash or grow; claiming a 128
     * slot lowers it, but reusing a deleted slot does not.
     */
    var growthLeft = 0

    init {
        control = HashCapacity.EMPTY_CONTROL
        keys = EmptyArrays.EMPTY_OBJECTS
        values = EmptyIntArrays.EMPTY_VALUES
        if (capacity < 0) {
            ErrorHelpers.throwIllegalArgumentException("Capacity must be a positive value.")
        }
        allocateTable(HashCapacity.tableSizeFor(capacity))
    }

    /**
     * Keeps the current arrays: every control byte goes back to 128, the 255 end marker is
     * restored, keys are nulled through fillRange, and growthLeft returns to the full growthLimit
     * because size is now 0.
     */
    fun clear() {
        this.size = 0
        val metadata = control
        if (metadata !== HashCapacity.EMPTY_CONTROL) {
            CollectionUtils.fill(metadata, -9187201950435737472L)
            val current = control
            val sentinelGroup = mask shr 3
            val sentinel = 255L shl ((mask and 7) shl 3)
            current[sentinelGroup] = (current[sentinelGroup] and sentinel.inv()) or sentinel
        }
        CollectionUtils.fillRange(null, 0, keys, mask)
        this.growthLeft = HashCapacity.growthLimit(mask) - this.size
    }

    // Probes groups of eight metadata bytes for the first empty or deleted slot.
    fun findEmptySlot(hash: Int): Int {
        // Probes from hash and mask, moving 8, then 16, then 24 slots further each round, and
        // returns the first slot whose byte is 128 or 254; the loop has no other exit, so the
        // table must hold at least one such slot.
        val tableMask = mask
        var probeIndex = hash and tableMask
        var probeOffset = 0
        while (true) {
            val metadata = control
            val groupIndex = probeIndex shr 3
            val shift = (probeIndex and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            // Reads eight bytes from probeIndex on across two words; the second mask is all ones
            // only when shift is nonzero, because a Long shift by 64 acts as a shift by 0.
            val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            // Flags bytes with the top bit set and the lowest bit clear, which matches 128 and 254
            // but not 255; the lowest flagged bit index shr 3 is the slot offset, so bit 23 gives
            // offset 2.
            val emptyBits = group and (group.inv() shl 7) and -9187201950435737472L
            if (emptyBits != 0L) {
                return (probeIndex + (emptyBits.countTrailingZeroBits() shr 3)) and tableMask
            }
            probeOffset += 8
            probeIndex = (probeIndex + probeOffset) and tableMask
        }
    }

    // Returns the slot of the key, or the inverted slot where it was inserted.
    fun findKeyIndex(key: Any?): Int {
        // Null hashes as 0; after the multiply and fold, hash ushr 7 picks the probe start and the
        // low seven bits become the slot's byte, split the same way by the rehash and grow code.
        val scrambled = (key?.hashCode() ?: 0) * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val hashHigh = hash ushr 7
        val hashLow = hash and 127
        val tableMask = mask
        var probeIndex = hashHigh and tableMask
        var probeOffset = 0
        while (true) {
            val metadata = control
            val groupIndex = probeIndex shr 3
            val shift = (probeIndex and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val hashByte = hashLow.toLong()
            val matches = group xor (hashByte * 72340172838076673L)
            // Multiplying hashLow by the constant copies it into all eight bytes, so the XOR is
            // zero where a stored byte matches; this test flags those bytes, and the key
            // comparison below rules out any false hits.
            var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (candidates != 0L) {
                val index = (probeIndex + (candidates.countTrailingZeroBits() shr 3)) and tableMask
                if (keys[index] == key) {
                    return index
                }
                candidates = candidates and (candidates - 1L)
            }
            // Only a 128 byte has the top bit set and bit 1 clear; meeting one means the key is
            // absent, so a slot is claimed for it.
            if (((group.inv() shl 6) and group and -9187201950435737472L) != 0L) {
                var emptySlot = findEmptySlot(hashHigh)
                // Room is made only when no growth is left and the chosen slot is not a 254 byte,
                // because reusing a deleted slot costs no growth.
                if (this.growthLeft == 0 &&
                    ((control[emptySlot shr 3] shr ((emptySlot and 7) shl 3)) and 255L) != 254L
                ) {
                    val currentCapacity = mask
                    // Rehashes in place when there are more than 8 slots and size is at most 25/32
                    // of them, and otherwise grows: with mask 15, size 11 gives 352 <= 375 and
                    // rehashes, while size 12 gives 384 > 375 and grows.
                    if (currentCapacity > 8 &&
                        (this.size.toLong() * 32L).toULong() <= (currentCapacity * 25L).toULong()
                    ) {
                        // Rehash in place, reclaiming deleted slots.
                        val table = control
                        val capacity = mask
                        val keyArray = keys
                        val valueArray = values
                        val groupCount = (capacity + 7) shr 3
                        for (group in 0 until groupCount) {
                            val full = table[group] and -9187201950435737472L
                            // Turns each full byte into 254 and every other byte into 128; during
                            // this pass, 254 marks an entry still to be placed, not a deleted one.
                            table[group] = -72340172838076674L and (full.inv() + (full ushr 7))
                        }
                        val lastIndex = table.lastIndex
                        val beforeLast = lastIndex - 1
                        table[beforeLast] = (table[beforeLast] and 72057594037927935L) or -72057594037927936L
                        table[lastIndex] = table[0]
                        var index = 0
                        while (index != capacity) {
                            val slotGroup = index shr 3
                            val word = table[slotGroup]
                            val slotShift = (index and 7) shl 3
                            val slotByte = (word shr slotShift) and 255L
                            if (slotByte == 128L || slotByte != 254L) {
                                index++
                                continue
                            }
                            val movedKey = keyArray[index]
                            val movedScrambled = (movedKey?.hashCode() ?: 0) * -862048943
                            val movedHash = movedScrambled xor (movedScrambled shl 16)
                            val movedHashHigh = movedHash ushr 7
                            val target = findEmptySlot(movedHashHigh)
                            val probeStart = movedHashHigh and capacity
                            // When the new slot falls in the same group of eight as the current
                            // one, counted from the probe start, the entry stays where it is and
                            // only gets its hash byte back.
                            if (((target - probeStart) and capacity) / 8 == ((index - probeStart) and capacity) / 8) {
                                table[slotGroup] = ((movedHash and 127).toLong() shl slotShift) or
                                        (table[slotGroup] and (255L shl slotShift).inv())
                                table[table.size - 1] = (table[0] and 72057594037927935L) or Long.MIN_VALUE
                                index++
                                continue
                            }
                            val targetGroup = target shr 3
                            val targetWord = table[targetGroup]
                            val targetShift = (target and 7) shl 3
                            if (((targetWord shr targetShift) and 255L) == 128L) {
                                table[targetGroup] = ((255L shl targetShift).inv() and targetWord) or
                                        ((movedHash and 127).toLong() shl targetShift)
                                table[slotGroup] = (table[slotGroup] and (255L shl slotShift).inv()) or
                                        (128L shl slotShift)
                                keyArray[target] = keyArray[index]
                                keyArray[index] = null
                                valueArray[target] = valueArray[index]
                                valueArray[index] = 0
                            } else {
                                // The target holds another unplaced entry, so the two are swapped,
                                // and index steps back so the swapped-in entry is placed next.
                                table[targetGroup] = ((movedHash and 127).toLong() shl targetShift) or
                                        ((255L shl targetShift).inv() and targetWord)
                                val swappedKey = keyArray[target]
                                keyArray[target] = keyArray[index]
                                keyArray[index] = swappedKey
                                val swappedValue = valueArray[target]
                                valueArray[target] = valueArray[index]
                                valueArray[index] = swappedValue
                                index--
                            }
                            table[table.size - 1] = (table[0] and 72057594037927935L) or Long.MIN_VALUE
                            index++
                        }
                        this.growthLeft = HashCapacity.growthLimit(mask) - this.size
                    } else {
                        // Grow the table and move every full slot over.
                        val nextCapacity = HashCapacity.nextCapacity(mask)
                        val oldMetadata = control
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = mask
                        allocateTable(nextCapacity)
                        val newMetadata = control
                        val newKeys = keys
                        val newValues = values
                        val newCapacity = mask
                        for (index in 0 until oldCapacity) {
                            if (((oldMetadata[index shr 3] shr ((index and 7) shl 3)) and 255L) < 128L) {
                                val movedKey = oldKeys[index]
                                val movedScrambled = (movedKey?.hashCode() ?: 0) * -862048943
                                val movedHash = movedScrambled xor (movedScrambled shl 16)
                                val target = findEmptySlot(movedHash ushr 7)
                                val targetGroup = target shr 3
                                val targetShift = (target and 7) shl 3
                                val word = (newMetadata[targetGroup] and (255L shl targetShift).inv()) or
                                        ((movedHash and 127).toLong() shl targetShift)
                                newMetadata[targetGroup] = word
                                // Mirror write: with mask 15, slots 0 to 6 land in word 2, the
                                // copy of word 0 (slot 3 gives ((3 - 7) and 15) + 7 = 19, and 19
                                // shr 3 = 2), while later slots land in their own word.
                                newMetadata[(((target - 7) and newCapacity) + (newCapacity and 7)) shr 3] = word
                                newKeys[target] = movedKey
                                newValues[target] = oldValues[index]
                            }
                        }
                    }
                    emptySlot = findEmptySlot(hashHigh)
                }
                this.size++
                val growth = this.growthLeft
                val table = control
                val slotGroup = emptySlot shr 3
                val word = table[slotGroup]
                val slotShift = (emptySlot and 7) shl 3
                this.growthLeft = growth - (if (((word shr slotShift) and 255L) == 128L) 1 else 0)
                val capacity = mask
                val newWord = (word and (255L shl slotShift).inv()) or (hashByte shl slotShift)
                table[slotGroup] = newWord
                table[(((emptySlot - 7) and capacity) + (capacity and 7)) shr 3] = newWord
                // The inverted, negative slot tells insertAt that the key is new; insertAt stores
                // the key itself.
                return emptySlot.inv()
            }
            probeOffset += 8
            probeIndex = (probeIndex + probeOffset) and tableMask
        }
    }

    /**
     * Gives at least 7 slots, or none for 0, with ((n + 15) and -8) / 8 words so the end marker
     * and an eight-byte copy of group 0 fit after the slots: 7 slots need 2 words. growthLeft
     * subtracts the current size, which the grow path keeps while refilling.
     */
    fun allocateTable(capacity: Int) {
        val newCapacity = if (capacity > 0) {
            maxOf(7, HashCapacity.log2Ceil(capacity))
        } else {
            0
        }
        mask = newCapacity
        val metadata = if (newCapacity == 0) {
            HashCapacity.EMPTY_CONTROL
        } else {
            LongArray(((newCapacity + 15) and 7.inv()) shr 3).also { CollectionUtils.fill(it, -9187201950435737472L) }
        }
        control = metadata
        val sentinelGroup = newCapacity shr 3
        val sentinel = 255L shl ((newCapacity and 7) shl 3)
        metadata[sentinelGroup] = (metadata[sentinelGroup] and sentinel.inv()) or sentinel
        this.growthLeft = HashCapacity.growthLimit(mask) - this.size
        keys = arrayOfNulls<Any?>(newCapacity)
        values = IntArray(newCapacity)
    }

    /**
     * Writes 254 rather than 128 so that findKeyIndex keeps probing past this slot to later keys;
     * the key is dropped, but the value stays and growthLeft is unchanged.
     */
    fun removeAt(index: Int) {
        this.size--
        val metadata = control
        val tableMask = mask
        val slotGroup = index shr 3
        val slotShift = (index and 7) shl 3
        val word = (metadata[slotGroup] and (255L shl slotShift).inv()) or (254L shl slotShift)
        metadata[slotGroup] = word
        metadata[(((index - 7) and tableMask) + (tableMask and 7)) shr 3] = word
        keys[index] = null
    }

    /**
     * A negative result means a slot was just claimed, so it is inverted back; either way the key
     * and value are then written, which replaces the value of an existing key.
     */
    fun insertAt(value: Int, key: Any?) {
        var index = findKeyIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }
}
