/*
 * Steps through a GroupTable's groups from start up to fence and yields a GroupEntry for each one.
 * Creation fails while the table is being written, and next fails once the table's version differs
 * from the one seen at creation.
 */
package unnamed

class SegmentIterator2(private val source: GroupTable, start: Int, private val fence: Int) : Iterator<Any?> {
    private var index: Int = start
    private val expectedModCount: Int = source.version

    init {
        // the table must not be iterated while it is being written
        if (source.isWriting) GroupTableSupport.throwConcurrentModification()
    }

    override fun hasNext(): Boolean = index < fence

    override fun next(): Any? {
        if (source.version != expectedModCount) GroupTableSupport.throwConcurrentModification()
        val tmp = index
        // Moves forward by the value sizeAt returns; for example, index 2 with size 3 moves to 5.
        index = GroupTableSupport.sizeAt(source.groups, tmp) + tmp
        return GroupEntry(source, tmp, expectedModCount)
    }
}
