/*
 * Wraps any value and takes equality and hash code from it, with null hashing to 0; toString
 * prints a ClosedState value as is and others as Value(...). unwrap turns any FailedStatus,
 * NULL_MARKER included, into null.
 */
package unnamed

class ValueHolder3(val value: Any?) {
    override fun equals(other: Any?): Boolean {
        return other is ValueHolder3 && value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return if (value is ClosedState) value.toString() else "Value($value)"
    }

    companion object {
        @JvmField
        val NULL_MARKER = FailedStatus()

        /** Returns [value] unless it is a [FailedStatus]. */
        @JvmStatic
        fun unwrap(value: Any?): Any? {
            return if (value !is FailedStatus) value else null
        }
    }
}
