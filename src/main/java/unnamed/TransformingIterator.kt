/*
 * Lazy view over source.source that applies source.transform to each element as next is called.
 * remove deletes from the underlying collection.
 */
package unnamed

internal class TransformingIterator(val source: MappedView) : MutableIterator<Any?> {

    private val iterator = source.source.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any? {
        return source.transform(iterator.next())
    }

    /**
     * Removes the last underlying element returned. Whether removal is supported depends on the
     * source iterator.
     */
    override fun remove() {
        iterator.remove()
    }
}
