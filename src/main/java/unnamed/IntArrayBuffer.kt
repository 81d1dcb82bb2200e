/*
 * Grows a backing IntArray on demand and builds a UIntArray copy of its first size elements.
 */
package unnamed

class IntArrayBuffer : ArrayBuilder() {
    lateinit var elements: IntArray

    var size = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        // Grows to the larger of double the length and requiredCapacity: length 4 needing 6
        // becomes 8, needing 10 becomes 10.
        if (elements.size < requiredCapacity) {
            val doubled = elements.size * 2
            elements = elements.copyOf(
                if (requiredCapacity < doubled) doubled else requiredCapacity
            )
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun build(): UIntArray {
        return elements.copyOf(size).asUIntArray()
    }

    override fun position(): Int = size
}
