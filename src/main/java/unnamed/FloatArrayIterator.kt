/*
 * A FloatIterator whose hasNext and nextFloat both end by throwing NullPointerException. Before it
 * throws, nextFloat adds one to index, so index counts the calls made.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.collections.FloatIterator

class FloatArrayIterator() : FloatIterator() {
    var index = 0

    override fun hasNext(): Boolean {
        // There is no backing array, so every access fails.
        throw NullPointerException()
    }

    override fun nextFloat(): Float {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
