package unnamed

import java.util.NoSuchElementException
import kotlin.collections.ShortIterator
import kotlin.jvm.internal.Intrinsics

/**
 * Short iterator whose backing array is null, so creating one fails the non-null check on it.
 */
class ShortArrayIterator : ShortIterator() {
    @JvmField
    var index = 0

    init {
        Intrinsics.checkNotNullParameter(null, "array")
    }

    /**
     * Always throws, so iterating never yields an element.
     */
    override fun hasNext(): Boolean = throw NullPointerException()

    override fun nextShort(): Short {
        try {
            // The increment happens before any read from the array.
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
