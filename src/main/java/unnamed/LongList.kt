/*
 * Stores longs in a growable array whose behaviour depends on kind: kinds 0 and 1 append with
 * capacity doubling, while every other kind keeps values unique. Kind 2 starts with no array and
 * allocates one on its first add; every other kind starts with 32 slots. contains, get and remove
 * only look at the first size slots.
 */
package unnamed

class LongList(val kind: Int) {
    var size = 0
    var array: LongArray? = null

    init {
        when (kind) {
            1 -> {
                array = LongArray(32)
            }

            2 -> {}

            else -> array = LongArray(32)
        }

    }


    fun add(element: Long) {

        when (kind) {
            0 -> {
                val key = array!!
                // A full array doubles, so at size 32 it grows to 64.
                if (size == key.size) {
                    val base = size
                    array = key.copyOf(base * 2)
                }
                array!![size++] = element

            }

            1 -> {
                val s = array!!
                if (size == s.size) {
                    val base = size
                    array = s.copyOf(base * 2)
                }
                array!![size++] = element
            }

            else -> {
                if (!contains(element)) {
                    val key = size
                    // A null array counts as empty, and capacity becomes max(size + 1, capacity *
                    // 2); for kind 2 the first add makes a 1-slot array, the second 2 slots, the
                    // third 4.
                    var current = array ?: LongArray(0)
                    if (key >= current.size) {
                        val indices = current.copyOf(
                            maxOf(key + 1, current.size * 2)
                        )
                        current = indices
                        array = indices
                    }
                    current[key] = element
                    if (key >= size) {
                        size = key + 1
                    }

                }
            }
        }
    }

    /**
     * With size 0 the loop never reads the array, so kind 2 can call this before its first
     * allocation.
     */
    fun contains(element: Long): Boolean {
        val size = size
        for (i in 0 until size) {
            if (array!![i] == element) return true
        }
        return false
    }

    operator fun get(index: Int): Long {
        var string: String
        when (kind) {
            0 -> {
                if (index < 0 || index >= size) {
                    string = "Invalid index $index, size is $size"
                    throw IndexOutOfBoundsException(string)
                } else {
                    return array!![index]
                }
            }

            else -> {
                if (index < 0 || index >= size) {
                    string = "Invalid index $index, size is $size"
                    throw IndexOutOfBoundsException(string)
                } else {
                    return array!![index]
                }
            }
        }
    }

    /**
     * Removes only the first match by shifting the later items left one slot; the vacated last
     * slot keeps its old value but now lies outside size.
     */
    fun remove(element: Long) {
        val size = size
        for (i in 0 until size) {
            if (element == array!![i]) {
                val last = this.size - 1
                for (index in i until last) {
                    array!![index] = array!![index + 1]
                }

                this.size--
                return
            }
        }
    }
}
