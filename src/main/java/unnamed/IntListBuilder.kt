/*
 * Collects ints into a growable array whose build returns a copy trimmed to size; data must be
 * assigned before use.
 */
package unnamed

import java.util.Arrays

/**
 * Growable buffer that builds an [IntArray].
 */
class IntListBuilder : ArrayBuilder<IntArray, Int>() {
    lateinit var data: IntArray
    var size: Int = 0

    override fun build(): IntArray = Arrays.copyOf(this.data, this.size)

    override fun ensureCapacity(minimumCapacity: Int) {
        val currentData = this.data
        if (currentData.size < minimumCapacity) {
            val newCapacity = currentData.size * 2
            // Capacity 4 with minimum 5 grows to 8; with minimum 20 it grows to 20.
            val finalCapacity = if (minimumCapacity < newCapacity) newCapacity else minimumCapacity
            this.data = Arrays.copyOf(currentData, finalCapacity)
        }
    }

    override fun size(): Int = this.size
}
