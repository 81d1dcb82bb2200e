/*
 * Appends longs to the array a, writing each value at index b and then incrementing b.
 */
package unnamed

class yia(capacity: Int) : t09() {
    init {
        a = if (capacity == 0) k19.a else LongArray(capacity)
    }

    fun a(element: Long) {
        val minCapacity: Int = b + 1
        val elements: LongArray = a
        if (elements.size < minCapacity) {
            // Grows to max(b + 1, size * 3 / 2), so 4 full slots become 6.
            a = elements.copyOf(Math.max(minCapacity, elements.size * 3 / 2))
        }
        val elements1: LongArray = a
        val size: Int = b
        elements1[size] = element
        b = size + 1
    }
}
