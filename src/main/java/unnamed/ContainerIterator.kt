/*
 * Iterates a ListContainer's keys (mode 0) or values (mode 1), or an ArrayContainer's elements
 * (any other mode), by index up to a size captured at construction. remove deletes the element
 * last returned and steps the cursor back so the shifted element is not skipped. Each remove must
 * follow its own next call.
 */
package unnamed

class ContainerIterator(var size: Int) : MutableIterator<Any?> {
    var cursor = 0
    var canRemove = false
    var mode: Int = 0
    var source: Any? = null

    constructor(container: ArrayContainer) : this(container.size) {
        mode = 2
        source = container
    }

    constructor(container: ListContainer, i: Int) : this(container.size()) {
        mode = i
        source = container
    }

    override fun hasNext(): Boolean = cursor < size

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val index = cursor
        val element = when (mode) {
            0 -> (source as ListContainer).keyAt(index)
            1 -> (source as ListContainer).valueAt(index)
            else -> (source as ArrayContainer).elements[index]
        }
        cursor++
        canRemove = true
        return element
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        // Example: with size 3, two next calls leave cursor at 2. remove deletes index 1 and sets
        // cursor to 1 and size to 2, so next returns the element that was at index 2.
        val i = cursor - 1
        cursor = i
        when (mode) {
            0 -> (source as ListContainer).removeAt(i)
            1 -> (source as ListContainer).removeAt(i)
            else -> (source as ArrayContainer).removeAt(i)
        }
        // size is a snapshot, so it is lowered here to match. Changes made to the container
        // outside this iterator are not seen.
        size--
        canRemove = false
    }
}
