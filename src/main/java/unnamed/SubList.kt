/*
 * Implements a MutableList window by mapping each view index i to backing index i + offset. It
 * tracks the exclusive end, which each add and remove through the view moves. Only get, set,
 * removeAt and subList run bounds checks, while the search and bulk methods scan offset until end
 * directly. Changes made to backing outside this view do not update end.
 */
package unnamed

/**
 * A mutable view of [backing] from [offset] up to (not including) [end]. [mode] selects which
 * bounds checks guard index access. A sub list of a [SubList] is backed by that [SubList].
 */
internal class SubList<T>(private val offset: Int, private var end: Int, private val mode: Int, private val backing: MutableList<T>) : MutableList<T> {

    /**
     * Only mode 0 selects RangeChecks, and any other value selects BoundsChecks.
     */
    private fun checkIndex(index: Int) {
        return if (mode == 0) RangeChecks.checkIndex(index, this) else BoundsChecks.checkIndex(index, this)
    }

    private fun checkRange(fromIndex: Int, toIndex: Int) {
        return if (mode == 0) RangeChecks.checkRange(fromIndex, toIndex, this) else BoundsChecks.checkRange(fromIndex, toIndex, this)
    }

    /**
     * The size comes from the two bounds: offset 2 and end 5 give size 3.
     */
    override val size: Int
        get() = end - offset

    override fun isEmpty(): Boolean = end == offset

    /**
     * Inserts at the old end, just past the view's last element: with end 5 the element lands at
     * backing index 5 and end becomes 6.
     */
    override fun add(element: T): Boolean {
        backing.add(end++, element)
        return true
    }

    override fun add(index: Int, element: T) {
        backing.add(index + offset, element)
        end++
    }

    /**
     * Returns true only when elements was non-empty. end grows by that count so the view covers
     * the new items.
     */
    override fun addAll(elements: Collection<T>): Boolean {
        backing.addAll(end, elements)
        val size = elements.size
        end += size
        return size > 0
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        backing.addAll(index + offset, elements)
        val size = elements.size
        end += size
        return size > 0
    }

    override fun clear() {
        // Removes from the back so that indexes still to be visited stay valid while the loop
        // runs.
        for (index in (end - 1) downTo offset) {
            backing.removeAt(index)
        }
        end = offset
    }

    override fun contains(element: T): Boolean {
        for (index in offset..<end) {
            if (backing[index] == element) {
                return true
            }
        }
        return false
    }

    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }

    override fun get(index: Int): T {
        checkIndex(index)
        return backing[index + offset]
    }

    /**
     * Scans backing indexes and turns a hit back into a view index by subtracting offset.
     */
    override fun indexOf(element: T): Int {
        for (index in offset..<end) {
            if (backing[index] == element) {
                return index - offset
            }
        }
        return -1
    }

    override fun lastIndexOf(element: T): Int {
        for (index in (end - 1) downTo offset) {
            if (backing[index] == element) {
                return index - offset
            }
        }
        return -1
    }

    override fun iterator(): MutableIterator<T> = listIterator()

    override fun listIterator(): MutableListIterator<T> = ListCursor(0, mode, this)

    override fun listIterator(index: Int): MutableListIterator<T> = ListCursor(index, mode, this)

    override fun removeAt(index: Int): T {
        checkIndex(index)
        return removeAtInternal(index + offset)
    }

    /**
     * Removes only the first match, passing the absolute backing index found by the scan.
     */
    override fun remove(element: T): Boolean {
        for (index in offset..<end) {
            if (backing[index] == element) {
                removeAtInternal(index)
                return true
            }
        }
        return false
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // Compares end before and after, because each successful remove lowers end.
        val size = end
        for (element in elements) {
            // remove takes one match a call, so it repeats until no match is left in this view.
            while (remove(element)) {
            }
        }
        return size != end
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        val size = end
        // Walks backwards so that removals do not shift indexes still to be checked.
        for (index in ((end - 1) downTo offset)) {
            if (!elements.contains(backing[index])) {
                removeAtInternal(index)
            }
        }
        return size != end
    }

    override fun set(index: Int, element: T): T {
        checkIndex(index)
        return backing.set(index + offset, element)
    }

    /**
     * Passing this as backing routes the child's inserts and removals through this view's methods,
     * so this view's end moves with them.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        checkRange(fromIndex, toIndex)
        return SubList(fromIndex, toIndex, mode, this)
    }

    // Removes by absolute index into the backing list.
    private fun removeAtInternal(index: Int): T {
        return backing.removeAt(index).also {
            end--
        }
    }
}
