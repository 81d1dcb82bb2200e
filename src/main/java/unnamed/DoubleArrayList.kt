/*
 * Growable buffer of doubles in which count marks how many leading slots of items are in use.
 */
package unnamed

class DoubleArrayList : ArrayBuilder() {
    lateinit var items: DoubleArray

    @JvmField
    var count = 0

    override fun size(): Int = count

    public override fun ensureCapacity(minCapacity: Int) {
        if (items.size < minCapacity) {
            // Grows to at least double the size: with 4 slots and minCapacity 5 the new size is 8,
            // and with minCapacity 20 it is 20.
            val newSize = maxOf(minCapacity, items.size * 2)
            items = items.copyOf(newSize)
        }
    }

    override fun toArray(): Any {
        // Trims the copy to count, so spare capacity is not returned.
        return items.copyOf(count)
    }
}
