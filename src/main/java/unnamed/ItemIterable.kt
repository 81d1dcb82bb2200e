/*
 * Exposes a GeneratedRecordDescriptor as an Iterable, and each iterator() call builds a fresh
 * ArrayIterator.
 */
package unnamed

class ItemIterable(private val source: GeneratedRecordDescriptor) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> = ArrayIterator(source)
}
