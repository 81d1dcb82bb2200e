/*
 * Iterates the leaves of a trie whose nodes hold 32 slots, in both directions. path keeps the node
 * on the current route at each level, from root to leaf array. It is refilled only from the level
 * where the index crosses a node boundary.
 */
package unnamed

import java.util.NoSuchElementException

internal class TrieIterator(root: Array<Any?>, index: Int, bound: Int, private var size: Int) : TrieIteratorBase(index, bound)     {
    private var reachedEnd = false
    private var path = arrayOfNulls<Any>(size)

    init {
        path[0] = root
        // Starting at bound, the path is built for index - 1, so previous() can read the last
        // element without refilling.
        reachedEnd = index == bound
        fillPath(if (reachedEnd) index - 1 else index, 1)
    }

    fun currentElement(): Any? {
        // The low 5 bits of index pick the slot inside the current leaf array.
        val i = index and 0x01f
        @Suppress("UNCHECKED_CAST")
        val pathArray = path[size-1] as Array<Any?>
        return pathArray[i]
    }

    private fun fillPath(index: Int, startLevel: Int) {
        var level = startLevel
        var shift = (size - level) * 5
        while (level < size) {
            @Suppress("UNCHECKED_CAST")
            path[level] = (path[level-1] as Array<Any?>)[getBitField(index, shift)]
            shift -= 5
            level++
        }
    }

    fun shiftPath(level: Int) {
        var shift = 0
        while (getBitField(index, shift) == level) {
            shift += 5
        }

        if (shift > 0) {
            val nextLevel = size-1-shift/5
            fillPath(index, nextLevel+1)
        }
    }

    override fun next(): Any? {
        if (!hasNext())
            throw NoSuchElementException()

        val result = currentElement()
        // On reaching bound, the path is left on the last element's leaf for a later previous().
        index++
        if (index == bound) {
            reachedEnd = true
        } else {
            shiftPath(0)
        }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious())
            throw NoSuchElementException()

        // Coming back from bound, the path already leads to the leaf of index - 1, so no shift is
        // needed.
        index--

        if (reachedEnd) {
            reachedEnd = false
            return currentElement()
        }

        shiftPath(0x01f)
        return currentElement()
    }
}
