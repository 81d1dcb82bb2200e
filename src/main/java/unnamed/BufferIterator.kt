/*
 * hasNext and next come from an iterator that newCoroutine builds from BufferIteratorBody, which
 * is given this object.
 */
package unnamed

class BufferIterator(val parent: MutableHashSetView) : MutableIterator<Any> {

    var index = -1
    val iterator = newCoroutine(BufferIteratorBody(parent, this))

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any {
        return iterator.next()
    }

    override fun remove() {
        // An index of -1 means nothing can be removed, so a repeated remove does nothing.
        if (index != -1) {
            parent.mutableParent.removeAt(index)
            index = -1
        }
    }
}
