/*
 * Iterates a DoubleArray in order, yielding unboxed doubles.
 */
package unnamed

class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextDouble() =
        try {
            array[index++]
        }

        catch(e:ArrayIndexOutOfBoundsException) {
        // Undoes the post-increment so index stays at size after exhaustion.
        index -= 1
        throw NoSuchElementException(e.message)
    }
}
