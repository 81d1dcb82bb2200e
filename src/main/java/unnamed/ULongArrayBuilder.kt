/*
 * Grows a LongArray whose first count slots hold values; build returns those as a ULongArray copy.
 */
package unnamed

public class ULongArrayBuilder : ArrayBuilder() {
    public lateinit var elements: LongArray

    public var count: Int = 0

    @OptIn(ExperimentalUnsignedTypes::class)
    public override fun build(): Any {
        return elements.copyOf(count).asULongArray()
    }

    public override fun ensureCapacity(capacity: Int) {
        if (elements.size < capacity) {
            // Growth is at least double: size 4 with capacity 5 gives 8, and capacity 10 gives 10.
            val tmp: Int = elements.size * 2
            val newSize: Int = if (capacity < tmp) tmp else capacity
            this.elements = elements.copyOf(newSize)
        }
    }

    public override fun getSize(): Int {
        return count
    }
}
