package unnamed

// Read-only: the remove() bridge generated for Kotlin iterators rejects removal.
class ReadOnlyIterator(val source: q8e, val start: Int, path: hz6, val results: ayb) : Iterator<Any?> {
    var index: Int = 0
    /**
     * This is a snapshot of source.h taken once at construction.
     */
    val expectedSize: Int = source.h

    override fun hasNext(): Boolean =
        throw NullPointerException()

    override fun next(): Any? =
        throw NullPointerException()
}
