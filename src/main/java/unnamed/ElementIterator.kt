/*
 * Walks owner.elements by position and removes an element by marking its slot deleted, so the
 * collection can compact it later.
 */
package unnamed

import java.util.NoSuchElementException

class ElementIterator(val owner: ElementHolder) : MutableIterator<NavDestination> {
    var canRemove = false
    /**
     * Starts at -1 so the first next() reads slot 0.
     */
    var index: Int = -1

    override fun hasNext(): Boolean {
        return index + 1 < owner.elements.size()
    }

    override fun next(): NavDestination {
        if (!this.hasNext()) throw NoSuchElementException()
        canRemove = true
        return owner.elements.valueAt(++index)
    }

    override fun remove() {
        if (!canRemove) error("You must call next() before you can remove an element")
        val elements = owner.elements
        // The removed destination is detached from its parent before its slot is marked.
        elements.valueAt(index).parent = null
        val values = elements.values
        // Mark the slot as deleted; the array is compacted later.
        if (values[index] !== CollectionMarkers.DELETED) {
            values[index] = CollectionMarkers.DELETED
            elements.garbage = true
        }
        // Steps back one slot, and a second remove is refused until next() is called again.
        index--
        canRemove = false
    }
}
