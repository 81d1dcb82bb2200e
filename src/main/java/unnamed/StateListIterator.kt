/*
 * Provides a read-only iterator over a StateList whose position lives in a shared IntRef, so
 * whoever holds that ref sees each move; add, remove and set always throw.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class StateListIterator<T>(private val index: Ref.IntRef, private val stateList: StateList<T>) :
    MutableListIterator<T> {
    override fun add(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    /**
     * index marks the element last passed. For size 2, starting at -1, next returns items 0 and
     * then 1, after which 1 < 1 fails.
     */
    override fun hasNext(): Boolean = index.element < stateList.size - 1

    override fun hasPrevious(): Boolean = index.element >= 0

    override fun next(): T {
        val next = index.element + 1
        checkIndex(next, stateList.size)
        index.element = next
        return stateList[next]
    }

    override fun nextIndex(): Int = index.element + 1

    /**
     * Returns the element at the current index before stepping back, whereas next steps first and
     * then reads.
     */
    override fun previous(): T {
        val current = index.element
        val previous = current - 1
        checkIndex(current, stateList.size)
        index.element = previous
        return stateList[current]
    }

    override fun previousIndex(): Int = index.element

    override fun remove() {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    override fun set(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }
}
