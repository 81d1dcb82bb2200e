/*
 * An array-backed list of nullable elements that tracks its own size separately from the backing
 * array's length. Inserts first grow the array through ensureCapacity, then shift the tail right
 * with arraycopy and write into the gap. Removals shift the tail left and null out the freed slots
 * so the array drops those references. Size starts at zero whatever the constructor array holds,
 * and asList hands out one cached ListView over this instance.
 */
package unnamed

import java.util.Arrays
import java.util.Comparator
import java.util.RandomAccess

class GrowableArray(var elements: Array<Any?>) : RandomAccess {
    var viewList: ListView? = null

    var size: Int = 0

    /**
     * Example: with [a,b,c] and size 3, insert(1,x) copies b and c into slots 2 and 3, writes x at
     * 1, and gives [a,x,b,c] with size 4.
     */
    fun insert(index: Int, element: Any?) {
        val newSize = size + 1
        if (elements.size < newSize) {
            ensureCapacity(newSize)
        }
        val a = elements
        val s = size
        if (index != s) {
            System.arraycopy(a, index, a, index + 1, s - index)
        }
        a[index] = element
        size += 1
    }

    fun add(element: Any?) {
        val newSize = size + 1
        if (elements.size < newSize) {
            ensureCapacity(newSize)
        }
        val a = elements
        val s = size
        a[s] = element
        size = s + 1
    }

    /**
     * The tail is shifted by addCount before copying, so the copied block lands in an open gap; an
     * empty source returns without touching anything.
     */
    fun insertAll(index: Int, from: GrowableArray) {
        val addCount = from.size
        if (addCount == 0) return
        val newSize = size + addCount
        if (elements.size < newSize) {
            ensureCapacity(newSize)
        }
        val a = elements
        val s = size
        if (index != s) {
            System.arraycopy(a, index, a, index + addCount, s - index)
        }
        System.arraycopy(from.elements, 0, a, index, addCount)
        size += addCount
    }

    /**
     * Returns false and leaves the array unchanged when the collection is empty; elements are
     * placed in the collection's iteration order.
     */
    fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) return false
        val newSize = size + elements.size
        if (this.elements.size < newSize) {
            ensureCapacity(newSize)
        }
        var i = 0
        val a = this.elements
        val s = size
        if (index != s) {
            System.arraycopy(a, index, a, index + elements.size, s - index)
        }
        for (element in elements) {
            a[index + i++] = element
        }
        size += elements.size
        return true
    }

    /**
     * Behaves like the Collection overload but walks the list by index and returns nothing.
     */
    fun addAll(index: Int, elements: List<Any?>) {
        if (elements.isEmpty()) return
        val newSize = size + elements.size
        if (this.elements.size < newSize) {
            ensureCapacity(newSize)
        }
        val a = this.elements
        val s = size
        if (index != s) {
            System.arraycopy(a, index, a, index + elements.size, s - index)
        }
        elements.onEachIndexed { i, it ->
            a[index + i] = it
        }
        size += elements.size
    }

    /**
     * Uses ==, so a null argument matches a null slot, and only the first size slots are searched.
     */
    fun contains(element: Any?): Boolean {
        var i = 0
        val end = size - 1
        while (i <= end) {
            if (elements[i] == element) {
                return true
            }
            i++
        }
        return false
    }

    fun indexOf(element: Any?): Int {
        val a = elements
        val s = size
        for (i in 0 until s) {
            if (element == a[i]) return i
        }
        return -1
    }

    /**
     * The ListView is created on the first call and the same instance is returned afterwards.
     */
    fun asList(): List<Any?> {
        var l = viewList
        if (l == null) {
            l = ListView(this, 1)
            viewList = l
        }
        return l
    }

    fun clear() {
        val a = elements
        val s = size
        for (i in 0 until s) {
            a[i] = null
        }
        size = 0
    }

    fun remove(element: Any?): Boolean {
        val k = indexOf(element)
        if (k >= 0) {
            removeAt(k)
            return true
        }
        return false
    }

    /**
     * Example: with [a,b,c] and size 3, removeAt(0) copies b and c to slots 0 and 1, drops size to
     * 2, and nulls slot 2.
     */
    fun removeAt(index: Int): Any? {
        val a = elements
        val result = a[index]
        val s = size
        if (index != s - 1) {
            System.arraycopy(a, index + 1, a, index, s - (index + 1))
        }
        size -= 1
        a[size] = null
        return result
    }

    /**
     * An empty or reversed range (toIndex <= fromIndex) does nothing.
     */
    fun removeRange(fromIndex: Int, toIndex: Int) {
        if (toIndex > fromIndex) {
            var s = size
            if (toIndex < s) {
                val a = elements
                System.arraycopy(a, toIndex, a, fromIndex, s - toIndex)
            }
            s = size
            val newSize = s - (toIndex - fromIndex)
            // Example: with size 5, removeRange(1,3) copies slots 3 and 4 to 1 and 2, newSize is
            // 3, s becomes 4, and slots 3 through 4 are nulled.
            s--
            if (newSize <= s) {
                var i = newSize
                while (true) {
                    elements[i] = null
                    if (i == s) {
                        break
                    }
                    i += 1
                }
            }
            size = newSize
        }
    }

    // Grows the backing array to at least the given capacity, at least doubling it
    fun ensureCapacity(capacity: Int) {
        val old = elements
        // Example: with an old length of 4, a request for 5 gives 8 and a request for 20 gives 20;
        // an empty old array gives exactly the requested capacity.
        var bigger = arrayOfNulls<Any?>(java.lang.Math.max(capacity, old.size * 2))
        System.arraycopy(old, 0, bigger, 0, old.size)
        elements = bigger
    }

    /**
     * Only the first size slots are sorted, so the null slots past the end stay where they are.
     */
    fun sort(comparator: Comparator<Any?>) {
        Arrays.sort(elements, 0, size, comparator)
    }
}
