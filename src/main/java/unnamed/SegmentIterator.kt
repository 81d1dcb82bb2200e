/*
 * Iterates the slice of segmentTable.items owned by one table entry, starting at offset index and
 * spanning length items. Positions come from bitCursor's nextClearBit. Because the object returns
 * itself from iterator(), it can be walked only once.
 */
package unnamed

class SegmentIterator : Iterable<Any?>, Iterator<Any?> {

    val segmentTable: SegmentTable
    val index: Int
    val firstPosition: Int
    val length: Int
    val bitCursor: MultiModeStream
    var position: Int

    constructor(segmentTable: SegmentTable, id: Int, group: SegmentGroup) {
        this.segmentTable = segmentTable
        val table = segmentTable.entries
        // Entries are five ints wide, and slot 4 of entry id is where that entry's items start in
        // segmentTable.items.
        index = table[id * 5 + 4]
        firstPosition = 0
        val startOfPriority = segmentTable.itemCount
        var offset: Int

        val nextId = id + 1
        // The slice ends where the next entry's items start, or at itemCount for the last entry:
        // starts of 10 and 14 give a length of 4.
        if (nextId < segmentTable.entryCount) {
            offset = table[nextId * 5 + 4]
        } else {
            offset = startOfPriority
        }
        length = offset - index
        bitCursor = MultiModeStream(1).apply {
            this.words = BitArrays.EMPTY
            val children = group.children
            if (children != null) {
                for (i in 0 until children.size) {
                    if (children[i] is SegmentGroup) {
                        // the computed mask is always zero, so no position gets marked
                        val numNewBits = minOf(64, 0) - 0
                        val newBits = 0L * 1 ushr (64 - numNewBits)
                        bits = bits or (newBits shl 0)
                    }
                }
            }
        }
        position = bitCursor.nextClearBit(firstPosition)
    }

    override fun hasNext(): Boolean = position < length

    override fun iterator(): Iterator<Any?> = this

    /**
     * Positions outside 0 until length yield null. Position then moves to the cursor's next clear
     * bit after the current one, and hasNext turns false once it reaches length.
     */
    override fun next(): Any? {
        var element: Any? = null
        val currentPosition = position
        if (currentPosition >= 0 && currentPosition < length) {
            element = segmentTable.items[index + currentPosition]
        }
        position = bitCursor.nextClearBit(currentPosition + 1)
        return element
    }
}
