package unnamed

import kotlin.math.max

/**
 * The int version of [MutableList].
 */
class GrowableIntList(initialCapacity: Int = 16) : BaseIntList() {

    init {
        // Capacity 0 uses IntArrays.EMPTY, so nothing is allocated until the first push.
        elements = if (initialCapacity == 0) IntArrays.EMPTY else IntArray(initialCapacity)
    }

    /**
     * Adds [element] to the end of the list
     */
    public fun push(element: Int) {
        ensureCapacity(size + 1)
        elements[size++] = element
    }

    /**
     * Ensures that there is enough space to store capacity elements in the list.
     * @param capacity The desired minimum capacity to reserve space for.
     */
    public fun ensureCapacity(capacity: Int) {
        if (elements.size < capacity) {
            // Grows by at least half: capacity 10 needing 11 becomes 15. A larger request wins,
            // and from 0 the array grows to exactly the request.
            val newSize = max(capacity, elements.size * 3 / 2)
            elements = elements.copyOf(newSize)
        }
    }

    /**
     * Removes the element at [index] and returns it; [index] must be between 0 and size.
     */
    public fun removeAt(index: Int): Int {
        if (index < 0 || index >= size) throwIndexOutOfBounds("Index must be between 0 and size")
        val old = elements[index]
        if (index != size - 1) {
            (index + 1 until size).forEach { elements[it - 1] = elements[it] }
        }
        size--
        return old
    }

    /**
     * Sets [value] at [index]; [index] must be between 0 and size.
     */
    public operator fun set(index: Int, value: Int) {
        if (index < 0 || index >= size) throwIndexOutOfBounds("Index must be between 0 and size")
        elements[index] = value
    }
}
