/*
 * Walks a char array as a CharIterator, exposing the read position as a mutable index.
 */
package unnamed

import kotlin.collections.CharIterator

public class CharArrayIterator(
    private val array: CharArray,
) : CharIterator() {
    public var index: Int = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index++ already ran before the failed read, so this keeps index at array.size.
            --index
            throw NoSuchElementException(e.message)
        }
    }
}
