/*
 * Adapts several containers to one Iterator, with kind choosing how hasNext bounds index and how
 * next reads an element: 0 an AbstractList, 1 an object array, 2 a ConfigList, 3 a ConfigTable, 4
 * to 6 byte, int and long arrays, and any other code a short array. Primitive elements come back
 * boxed as their unsigned types. The secondary constructors fix kind for arrays and ConfigLists;
 * other kinds rely on the primary constructor getting a matching source, or the casts throw.
 */
package unnamed

import java.util.NoSuchElementException

class ArrayIterator(
        val source: Any,
        val kind: Int
) : Iterator<Any?> {
    /**
     * Next position to read, except for kind 2, where it counts the elements still left.
     */
    var index: Int = 0

    constructor(array: Array<out Any?>) : this(array, 1)

    // Walks the list's elements from the first one while the index counts down to zero.
    constructor(source: ConfigList) : this(source, 2) {
        index = source.count
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (source as AbstractList<*>).size
            1 -> index < (source as Array<*>).size
            2 -> index > 0
            3 -> index < (source as ConfigTable).size()
            4 -> index < (source as ByteArray).size
            5 -> index < (source as IntArray).size
            6 -> index < (source as LongArray).size
            else -> index < (source as ShortArray).size
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                return (source as AbstractList<*>)[index++]
            }

            1 -> return try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undoes the increment, so index stays at the array size and later calls keep
                // throwing.
                index--
                throw NoSuchElementException(e.message)
            }

            2 -> {
                val list = source as ConfigList
                // Turns the remaining count into a forward position: with count 3, index drops 3,
                // 2, 1 while positions 0, 1, 2 are read.
                val position = list.count - index--
                return list.elements[position]
            }

            3 -> return (source as ConfigTable).get(index++)

            4 -> {
                if (index >= (source as ByteArray).size) throw NoSuchElementException(index.toString())
                return (source as ByteArray)[index++].toUByte()
            }

            5 -> {
                if (index >= (source as IntArray).size) throw NoSuchElementException(index.toString())
                return (source as IntArray)[index++].toUInt()
            }

            6 -> {
                if (index >= (source as LongArray).size) throw NoSuchElementException(index.toString())
                return (source as LongArray)[index++].toULong()
            }

            else -> {
                if (index >= (source as ShortArray).size) throw NoSuchElementException(index.toString())
                return (source as ShortArray)[index++].toUShort()
            }
        }
    }
}
