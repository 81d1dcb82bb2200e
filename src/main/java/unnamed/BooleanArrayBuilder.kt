/*
 * Grows a boolean buffer, at least doubling when too small, and builds a copy trimmed to the first
 * size entries; buffer must be assigned before use.
 */
package unnamed

class BooleanArrayBuilder :
    PrimitiveArrayBuilder<BooleanArray?>() {
    lateinit var buffer: BooleanArray

    @JvmField
    var size = 0

    override fun getPosition(): Int {
        return size
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(
                if (requiredCapacity < buffer.size * 2)
                    buffer.size * 2 else requiredCapacity
            )
        }
    }

    override fun build(): BooleanArray {
        return buffer.copyOf(size)
    }
}
