/*
 * Implements a mutable list iterator over a shared list that keeps one of two index conventions:
 * in mode 1, index is the cursor position itself, and in mode 0 it is one less. Each method
 * adjusts for the mode so that nextIndex and previousIndex agree. For example, start 2 gives index
 * 2 in mode 1 and index 1 in mode 0, yet nextIndex is 2 in both. lastWasPrevious records the
 * direction of the last move, so remove and set act on the element that was last returned.
 */
package unnamed

class ListCursor(
    start: Int,
    private val mode: Int,
    private val list: MutableList<Any?>
) : MutableListIterator<Any?> {

    private var index = if (mode == 1) start else start - 1

    /**
     * Set true by previous and false by next; it decides whether remove and set target nextIndex
     * or previousIndex.
     */
    private var lastWasPrevious = false

    /**
     * Both branches insert at the cursor and step past the new element, so a following previous
     * returns the inserted element.
     */
    override fun add(element: Any?) {
        when (mode) {
            0 -> {
                index++
                list.add(index, element)
            }
            else -> {
                list.add(index, element)
                index++
            }
        }
    }

    override fun hasNext(): Boolean = when (mode) {
        0 -> index < list.size - 1
        else -> index < list.size
    }

    override fun hasPrevious(): Boolean = when (mode) {
        0 -> index >= 0
        else -> index > 0
    }

    override fun next(): Any? = when (mode) {
        0 -> {
            index++
            list[index]
        }
        else -> list[index++]
    }.also { lastWasPrevious = false }

    override fun nextIndex(): Int = when (mode) {
        0 -> index + 1
        else -> index
    }

    override fun previous(): Any? = when (mode) {
        0 -> list[index--]
        else -> {
            index--
            list[index]
        }
    }.also { lastWasPrevious = true }

    override fun previousIndex(): Int = when (mode) {
        0 -> index
        else -> index - 1
    }

    /**
     * Both modes remove the element last returned; after next that is the element just before the
     * cursor, and the cursor moves back by one.
     */
    override fun remove() {
        // After previous, the cursor sits just before the returned element, so that element is
        // removed at nextIndex and index does not change.
        if (lastWasPrevious) {
            list.removeAt(nextIndex())
            return
        }
        when (mode) {
            0 -> {
                list.removeAt(index)
                index--
            }
            else -> {
                index--
                list.removeAt(index)
            }
        }
    }

    override fun set(element: Any?) {
        // After next moves the cursor from 2 to 3, this writes position 2; after previous moves it
        // from 3 to 2, it also writes position 2.
        list[if (lastWasPrevious) nextIndex() else previousIndex()] = element
    }
}
