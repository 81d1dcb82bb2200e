/*
 * Yields its element exactly once, then throws NoSuchElementException; removal is never supported.
 */
package unnamed

class SingleElementIterator<T>(val element: T) : MutableIterator<T> {
    var pending = true
    override fun hasNext(): Boolean = pending

    override fun next(): T {
        if (!pending) throw NoSuchElementException()
        pending = false
        return element
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }
}
