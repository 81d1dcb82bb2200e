/*
 * Implements a set that accepts any element, null included, as an open-addressed hash table. Each
 * slot has one control byte, and the bytes are packed into a LongArray so eight slots are tested
 * at once. A doubly linked list threaded through the nodes array records insertion order from head
 * to tail. findIndex does the core work: it probes group by group for an equal element and, if
 * none exists, claims an empty or deleted slot, first rehashing in place or growing when
 * growthLeft is used up. add then stores the element and appends its node, while remove and
 * retainAll both go through removeAt, which leaves a deleted marker and unlinks the node.
 */
package unnamed

import java.util.Arrays

class BackingSet(initialCapacity: Int) : HashSetBase() {
    /**
     * Number of empty slots that may still be filled before findIndex must rehash or grow. It is
     * set to loadedCapacity(capacity) minus size, drops only when an insertion consumes an empty
     * (not deleted) slot, and is left unchanged by removals.
     */
    @JvmField
    var growthLeft: Int = 0

    /**
     * Starts from the shared empty arrays, with head and tail at Int.MAX_VALUE meaning an empty
     * order list, before allocateTable builds the real table; a negative capacity is rejected
     * first.
     */
    init {
        metadata = HashCapacity.EMPTY_GROUP
        elements = ObjectArrays.EMPTY
        nodes = LongArrays.EMPTY
        tail = Int.MAX_VALUE
        head = Int.MAX_VALUE
        if (initialCapacity < 0) {
            ArgumentChecks.throwIllegalArgument("Capacity must be a positive value.")
            throw NullPointerException()
        }
        allocateTable(HashCapacity.unloadedCapacity(initialCapacity))
    }

    /**
     * Returns true only for a new element. findIndex increments size exactly when it claims a
     * fresh slot, so an unchanged size means an equal element was already present; it is
     * overwritten in place and keeps its position in the order list.
     */
    fun add(element: Any?): Boolean {
        val oldSize = size
        val index = findIndex(element)
        elements[index] = element
        if (size == oldSize) {
            return false
        }
        val nodes = this.nodes
        val previousTail = tail
        // new node: no next entry, previous entry is the old tail
        nodes[index] = (previousTail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
        if (previousTail != Int.MAX_VALUE) {
            // Points the old tail's next field at the new slot and keeps its previous field; this
            // is skipped when the list was empty.
            nodes[previousTail] = ((0x7fffffffL and index.toLong()) shl 31) or (nodes[previousTail] and -0x3fffffff80000001L)
        }
        tail = index
        // The first element added to an empty list becomes both head and tail.
        if (head == Int.MAX_VALUE) {
            head = index
        }
        return size != oldSize
    }

    /**
     * Empties the set without shrinking it: control bytes become empty, the sentinel is written
     * back at byte capacity, elements and nodes are cleared, and growthLeft returns to the full
     * loaded capacity.
     */
    fun clear() {
        size = 0
        val table = metadata
        // EMPTY_GROUP is the same array assigned to every instance in init, so it is not filled
        // here.
        if (table !== HashCapacity.EMPTY_GROUP) {
            ArrayFill.fillLongs(table, -9187201950435737472L)
            val table2 = metadata
            val capacity = this.capacity
            // The sentinel sits in byte capacity; for capacity 15 that is word 15 shr 3 = 1 at
            // shift (15 and 7) shl 3 = 56, the top byte of word 1.
            val word = capacity shr 3
            val l = table2[word]
            val l1 = 255L shl ((capacity and 7) shl 3)
            table2[word] = (l and l1.inv()) or l1
        }
        ArrayFill.fillObjects(null, 0, elements, capacity)
        ArrayFill.fillLongs(nodes, 4611686018427387903L)
        tail = Int.MAX_VALUE
        head = Int.MAX_VALUE
        growthLeft = HashCapacity.loadedCapacity(capacity) - size
    }

    /**
     * Returns the slot holding an element equal to element. When there is none, it claims a slot:
     * it writes the 7-bit tag, increments size and returns that slot, leaving the caller to store
     * the element and link its node. The mixed hash is split into hash1, which picks the start of
     * the probe, and hash2, the low 7 bits kept as the tag.
     */
    fun findIndex(element: Any?): Int {
        val hashCode: Int = (element?.hashCode() ?: 0) * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val hash1 = hash ushr 7
        val hash2: Int = hash and 0x7f
        val capacity = this.capacity
        var probeOffset: Int = hash1 and capacity
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            // 8 control bytes starting at the probe offset
            val group: Long = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val tag = hash2.toLong()
            val matches: Long = group xor (tag * 72340172838076673L)
            // Marks the bytes of the group that may carry this tag; a mark is only a candidate and
            // is confirmed by comparing the stored element with ==.
            var candidates = (matches - 72340172838076673L) and matches.inv() and -9187201950435737472L
            while (candidates != 0L) {
                // Trailing zeros shr 3 give the byte position within the group. Adding the probe
                // offset and masking with capacity turns it into a slot index, so bytes read from
                // the cloned group wrap to the start.
                val index: Int = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and capacity
                if (elements[index] == element) {
                    return index
                }
                // Clears the lowest set bit to move on to the next candidate.
                candidates = candidates and (candidates - 1L)
            }
            // Probing stops only at a group containing an empty byte (128), which proves the
            // element is absent. Deleted bytes (254) and the sentinel fail this test, so chains
            // through removed elements are still followed.
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                // The insertion slot is the first empty or deleted slot on the element's probe
                // path, which may lie before the group that ended the search.
                var index = findEmptySlot(hash1)
                // A rehash is needed only when no growth is left and the chosen slot is not a
                // deleted one, because reusing a deleted slot does not consume growth.
                if (growthLeft == 0 && ((this.metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L) {
                    run rehash@{
                        val currentCapacity = this.capacity
                        if (currentCapacity > 8) {
                            // The table is rehashed in place when capacity exceeds 8 and size is
                            // at most 25/32 of capacity, meaning deleted markers rather than real
                            // load used up growthLeft. With capacity 15, size 11 gives 352 <= 375
                            // and rehashes in place, while size 12 gives 384 and grows. Unsigned
                            // math keeps the products from overflowing.
                            if (size.toULong() * 32UL <= currentCapacity.toULong() * 25UL) {
                                // rehash in place: deleted slots become empty, full slots become deleted
                                val table = this.metadata
                                if (table == null) {
                                    return@rehash
                                }
                                val cap = this.capacity
                                val elementArray = this.elements
                                val links = this.nodes
                                val remap = LongArray(cap)
                                // remap has one entry per slot. Its low half records where the
                                // element that started in that slot now lives, and its high half
                                // records which starting slot the element now in that slot came
                                // from; both halves start as Int.MAX_VALUE.
                                Arrays.fill(remap, 0, cap, 9223372034707292159L)
                                val groupCount = (cap + 7) shr 3
                                for (g in 0 until groupCount) {
                                    val fullBits = table[g] and -9187201950435737472L
                                    // The whole word is converted at once, and the sentinel is
                                    // turned empty as well, so it is written back right after.
                                    table[g] = (fullBits.inv() + (fullBits ushr 7)) and -72340172838076674L
                                }
                                val length = table.size
                                val sentinelIndex = length - 2
                                table[sentinelIndex] = (table[sentinelIndex] and 0xffffffffffffffL) or -72057594037927936L
                                // The last word mirrors word 0. It is recopied after every tag
                                // change in the loop below so that probes which wrap see current
                                // bytes.
                                table[length - 1] = table[0]
                                var slot = 0
                                while (slot != cap) {
                                    val slotGroup = slot shr 3
                                    val word = table[slotGroup]
                                    val slotShift = (slot and 7) shl 3
                                    val slotTag = (word shr slotShift) and 0xffL
                                    // Only slots marked deleted still hold elements waiting to be
                                    // placed; empty slots and slots already placed are skipped.
                                    if (slotTag == 128L || slotTag != 254L) {
                                        slot++
                                        continue
                                    }
                                    val moved = elementArray[slot]
                                    val movedHashCode = (moved?.hashCode() ?: 0) * -862048943
                                    val movedHash = movedHashCode xor (movedHashCode shl 16)
                                    val movedHash1 = movedHash ushr 7
                                    val target = findEmptySlot(movedHash1)
                                    val probeStart = movedHash1 and cap
                                    // If the target and the current slot fall in the same group of
                                    // 8 counted from the element's probe start, moving it would
                                    // not shorten its probe. For example, with capacity 15, probe
                                    // start 12, slot 14 and target 1: (14-12) and 15 = 2 and
                                    // (1-12) and 15 = 5, both in group 0, so the element stays.
                                    if (((target - probeStart) and cap) / 8 == ((slot - probeStart) and cap) / 8) {
                                        // already in the right group, only restore its tag
                                        table[slotGroup] = (table[slotGroup] and (255L shl slotShift).inv()) or
                                            ((movedHash and 0x7f).toLong() shl slotShift)
                                        // A swap may already have recorded this slot, so the
                                        // identity mapping is written only when the entry is still
                                        // unset.
                                        if (remap[slot] == 9223372034707292159L) {
                                            val self = slot.toLong()
                                            remap[slot] = self or (self shl 32)
                                        }
                                        table[table.size - 1] = table[0]
                                        slot++
                                        continue
                                    }
                                    val targetGroup = target shr 3
                                    val targetWord = table[targetGroup]
                                    val targetShift = (target and 7) shl 3
                                    if (((targetWord shr targetShift) and 0xffL) == 128L) {
                                        // move into the empty target slot
                                        table[targetGroup] = (targetWord and (255L shl targetShift).inv()) or
                                            ((movedHash and 0x7f).toLong() shl targetShift)
                                        table[slotGroup] = (table[slotGroup] and (255L shl slotShift).inv()) or (128L shl slotShift)
                                        elementArray[target] = elementArray[slot]
                                        elementArray[slot] = null
                                        links[target] = links[slot]
                                        links[slot] = 4611686018427387903L
                                        // The element's new place is recorded under its starting
                                        // slot, taken from the high half of remap[slot]; when no
                                        // origin is recorded, the element started in this slot.
                                        val origin = ((remap[slot] shr 32) and 0xffffffffL).toInt()
                                        if (origin != Int.MAX_VALUE) {
                                            remap[origin] = target.toLong() or (remap[origin] and 0xffffffffL.inv())
                                            remap[slot] = (remap[slot] and 0xffffffffL) or -0x100000000L
                                        } else {
                                            remap[slot] = (Int.MAX_VALUE.toLong() shl 32) or target.toLong()
                                        }
                                        remap[target] = (slot.toLong() shl 32) or Int.MAX_VALUE.toLong()
                                    } else {
                                        // swap with the element in the target slot and process this slot again
                                        table[targetGroup] = ((movedHash and 0x7f).toLong() shl targetShift) or
                                            (targetWord and (255L shl targetShift).inv())
                                        val swapped = elementArray[target]
                                        elementArray[target] = elementArray[slot]
                                        elementArray[slot] = swapped
                                        val swappedNode = links[target]
                                        links[target] = links[slot]
                                        links[slot] = swappedNode
                                        // Both sides of remap are updated so that chains of swaps
                                        // still map each starting slot to the final position.
                                        var origin = ((remap[slot] shr 32) and 0xffffffffL).toInt()
                                        if (origin != Int.MAX_VALUE) {
                                            val kept = remap[origin] and 0xffffffffL.inv()
                                            val targetLong = target.toLong()
                                            remap[origin] = kept or targetLong
                                            remap[slot] = (remap[slot] and 0xffffffffL) or (targetLong shl 32)
                                        } else {
                                            val targetLong = target.toLong()
                                            remap[slot] = targetLong or (targetLong shl 32)
                                            origin = slot
                                        }
                                        remap[target] = (origin.toLong() shl 32) or slot.toLong()
                                        // The swapped-in element is still unplaced, so this
                                        // cancels the increment below and the same slot is
                                        // examined again.
                                        slot--
                                    }
                                    table[table.size - 1] = table[0]
                                    slot++
                                }
                                // All deleted slots have become empty again, so growthLeft is
                                // recomputed from the loaded capacity.
                                growthLeft = HashCapacity.loadedCapacity(this.capacity) - size
                                val relinked = this.nodes
                                val nodeCount = relinked.size
                                // Rewrites each node's next and previous fields to the neighbours'
                                // new slots, taken from the low half of remap; Int.MAX_VALUE links
                                // are kept, and head and tail are translated the same way.
                                for (n in 0 until nodeCount) {
                                    val node = relinked[n]
                                    val next = ((node shr 31) and 0x7fffffffL).toInt()
                                    val previous = (node and 0x7fffffffL).toInt()
                                    relinked[n] = (((node and -0x4000000000000000L) or
                                        (if (next == Int.MAX_VALUE) Int.MAX_VALUE else (remap[next] and 0xffffffffL).toInt()).toLong()) shl 31) or
                                        (if (previous == Int.MAX_VALUE) Int.MAX_VALUE else (remap[previous] and 0xffffffffL).toInt()).toLong()
                                }
                                val oldTail = tail
                                if (oldTail != Int.MAX_VALUE) {
                                    tail = (remap[oldTail] and 0xffffffffL).toInt()
                                }
                                val oldHead = head
                                if (oldHead != Int.MAX_VALUE) {
                                    head = (remap[oldHead] and 0xffffffffL).toInt()
                                }
                                return@rehash
                            }
                        }
                        // grow the table and reinsert every full slot
                        val newCapacity = HashCapacity.nextCapacity(this.capacity)
                        val oldMetadata = this.metadata
                        val oldElements = this.elements
                        val oldNodes = this.nodes
                        val oldCapacity = this.capacity
                        // indexMap maps each full old slot to its new slot and is used afterwards
                        // to translate links, head and tail.
                        val indexMap = IntArray(oldCapacity)
                        // allocateTable replaces metadata, elements and nodes and computes
                        // growthLeft from the unchanged size, so the elements being moved already
                        // count against it.
                        allocateTable(newCapacity)
                        val newMetadata = this.metadata
                        val newElements = this.elements
                        val newNodes = this.nodes
                        val allocatedCapacity = this.capacity
                        for (slot in 0 until oldCapacity) {
                            // A control byte below 128 marks a full slot; empty, deleted and
                            // sentinel bytes are all 128 or more.
                            if (((oldMetadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) < 128L) {
                                val moved = oldElements[slot]
                                val movedHashCode = (moved?.hashCode() ?: 0) * -862048943
                                val movedHash = movedHashCode xor (movedHashCode shl 16)
                                // The new table has no deleted slots and no duplicate elements, so
                                // the first free slot is taken without comparing elements.
                                val target = findEmptySlot(movedHash ushr 7)
                                val targetGroup = target shr 3
                                val targetShift = (target and 7) shl 3
                                val updated = (newMetadata[targetGroup] and (255L shl targetShift).inv()) or
                                    ((movedHash and 0x7f).toLong() shl targetShift)
                                newMetadata[targetGroup] = updated
                                newMetadata[(((target - 7) and allocatedCapacity) + (allocatedCapacity and 7)) shr 3] = updated
                                newElements[target] = moved
                                newNodes[target] = oldNodes[slot]
                                indexMap[slot] = target
                            }
                        }
                        val relinked = this.nodes
                        val nodeCount = relinked.size
                        for (n in 0 until nodeCount) {
                            val node = relinked[n]
                            val next = ((node shr 31) and 0x7fffffffL).toInt()
                            val previous = (node and 0x7fffffffL).toInt()
                            relinked[n] = (((node and -0x4000000000000000L) or
                                (if (next == Int.MAX_VALUE) Int.MAX_VALUE else indexMap[next]).toLong()) shl 31) or
                                (if (previous == Int.MAX_VALUE) Int.MAX_VALUE else indexMap[previous]).toLong()
                        }
                        val oldTail = tail
                        if (oldTail != Int.MAX_VALUE) {
                            tail = indexMap[oldTail]
                        }
                        val oldHead = head
                        if (oldHead != Int.MAX_VALUE) {
                            head = indexMap[oldHead]
                        }
                    }
                    // The table has changed, so the insertion slot is searched for again.
                    index = findEmptySlot(hash1)
                }
                size++
                val previousGrowthLeft = growthLeft
                val table = this.metadata
                val word = index shr 3
                val current = table[word]
                val byteShift = (index and 7) shl 3
                // growthLeft drops only when the claimed slot was empty, not when a deleted slot
                // is reused.
                growthLeft = previousGrowthLeft - if (((current shr byteShift) and 0xffL) == 128L) 1 else 0
                val cap = this.capacity
                // write the tag and mirror it into the cloned group
                val updated = (current and (255L shl byteShift).inv()) or (tag shl byteShift)
                table[word] = updated
                // With capacity 15, slot 2 maps to word ((-5 and 15) + 7) shr 3 = 2, the cloned
                // group; slot 9 maps to (2 + 7) shr 3 = 1, its own word, so the write does nothing
                // extra there.
                table[(((index - 7) and cap) + (cap and 7)) shr 3] = updated
                // The slot now has its tag set, but its element and node are written by add.
                return index
            }
            // Each miss moves 8 slots further than the previous step (8, 16, 24, ...), and masking
            // with capacity wraps the offset.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacity
        }
    }

    /**
     * Returns the first slot on the probe path of hash1 whose byte is empty (128) or deleted
     * (254); the sentinel (255) is never chosen. It probes the same way as findIndex, so an
     * element placed here is found later by findIndex.
     */
    fun findEmptySlot(hash1: Int): Int {
        val capacity = this.capacity
        var probeOffset: Int = hash1 and capacity
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            val group: Long = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val empties: Long = group and (group.inv() shl 7) and -9187201950435737472L
            if (empties != 0L) {
                return (probeOffset + (java.lang.Long.numberOfTrailingZeros(empties) shr 3)) and capacity
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacity
        }
    }

    /**
     * Sets capacity to at least 7 slots, or to 0 for a non-positive size, and builds fresh arrays.
     * The word count covers capacity slots plus the sentinel and a 7-byte cloned group: 7 slots
     * give 2 words and 15 slots give 3. growthLeft is computed from the current size.
     */
    fun allocateTable(tableSize: Int) {
        val max: Int = if (tableSize > 0) {
            kotlin.math.max(7, HashCapacity.normalizeCapacity(tableSize))
        } else {
            0
        }
        capacity = max
        // control bytes, all marked empty
        metadata = if (max == 0) {
            HashCapacity.EMPTY_GROUP
        } else {
            val longArr = LongArray(((max + 15) and 7.inv()) shr 3)
            ArrayFill.fillLongs(longArr, -9187201950435737472L)
            longArr
        }
        // sentinel byte right after the last slot
        val table = metadata
        val word = max shr 3
        val l = table[word]
        val l1 = 255L shl ((max and 7) shl 3)
        table[word] = (l and l1.inv()) or l1
        growthLeft = HashCapacity.loadedCapacity(capacity) - size
        elements = if (max == 0) {
            ObjectArrays.EMPTY
        } else {
            arrayOfNulls<Any>(max)
        }
        nodes = if (max == 0) {
            LongArrays.EMPTY
        } else {
            val j = LongArray(max)
            // Every node starts with its next and previous fields both reading Int.MAX_VALUE,
            // meaning unlinked.
            ArrayFill.fillLongs(j, 4611686018427387903L)
            j
        }
    }

    /**
     * Probes exactly like findIndex. It returns true after removeAt when an equal element is
     * found, and false once a group with an empty byte is reached without a match.
     */
    fun remove(element: Any?): Boolean {
        var removed = false
        val hashCode = (element?.hashCode() ?: 0) * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val hash2 = hash and 0x7f
        val capacity = this.capacity
        var probeOffset = (hash ushr 7) and capacity
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            val group: Long = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val matches: Long = (hash2 * 72340172838076673L) xor group
            var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val index: Int
                if (candidates != 0L) {
                    index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and capacity
                    if (elements[index] != element) {
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                        probeIndex += 8
                        probeOffset = (probeOffset + probeIndex) and capacity
                        // With no empty byte the element may lie further on, so the probe moves to
                        // the next group and the outer loop starts again.
                        break
                    }
                    index = -1
                }
                if (index >= 0) {
                    removed = true
                }
                if (removed) {
                    removeAt(index)
                }
                return removed
            }
        }
    }

    /**
     * Expects index to hold an element. The slot is marked deleted rather than empty so that probe
     * chains passing through it stay intact; the element is cleared and its node unlinked, moving
     * head or tail when the node was at an end. growthLeft is left unchanged.
     */
    fun removeAt(index: Int) {
        size--
        val metadata = this.metadata
        val capacity = this.capacity
        val word = index shr 3
        val shift = (index and 7) shl 3
        // mark the slot deleted and mirror it into the cloned group
        val updated = (metadata[word] and (255L shl shift).inv()) or (254L shl shift)
        metadata[word] = updated
        metadata[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
        elements[index] = null
        val nodes = this.nodes
        val node = nodes[index]
        val next = ((node shr 31) and 0x7fffffffL).toInt()
        val previous = (node and 0x7fffffffL).toInt()
        if (next != Int.MAX_VALUE) {
            // The successor's previous field takes this node's previous; with no successor, the
            // previous node becomes the tail.
            nodes[next] = (nodes[next] and 0x7fffffffL.inv()) or (previous.toLong() and 0x7fffffffL)
        } else {
            tail = previous
        }
        if (previous != Int.MAX_VALUE) {
            // The predecessor's next field takes this node's next; with no predecessor, the next
            // node becomes the head.
            nodes[previous] = ((next.toLong() and 0x7fffffffL) shl 31) or (nodes[previous] and -0x3fffffff80000001L)
        } else {
            head = next
        }
        nodes[index] = 4611686018427387903L
    }

    /**
     * Removes every element for which CollectionSearch.contains fails against the given collection
     * by scanning the control words directly, and reports whether the size changed.
     */
    fun retainAll(elements: Collection<*>): Boolean {
        val elementArray = this.elements
        val oldSize = size
        val metadata = this.metadata
        // lastGroup is the word holding the sentinel; the final word is the cloned group and is
        // never scanned, so each slot is visited once.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var groupIndex = 0
            while (true) {
                var word = metadata[groupIndex]
                // Skips a word whose eight bytes are all empty or deleted.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // the last group only covers the slots before the sentinel
                    val count = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                    for (j in 0 until count) {
                        // word is a copy read before the loop, so marking bytes deleted does not
                        // change which bytes are visited; shifting by 8 exposes the next byte.
                        if ((0xffL and word) < 128L) {
                            val index = (groupIndex shl 3) + j
                            if (!CollectionSearch.contains(elementArray[index], elements)) {
                                removeAt(index)
                            }
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (groupIndex == lastGroup) {
                    break
                }
                groupIndex++
            }
        }
        return oldSize != size
    }
}
