/*
 * Finds a text segment next to a character offset using a java.text.BreakIterator. measureSegments
 * searches forward from the offset and computeBounds searches backward from it. Both read text
 * from the base class and return null for empty text. impl is lateinit, so it must be assigned
 * before either method runs, and each result pair goes through storeIndexPair.
 */
package unnamed

import java.text.BreakIterator

class BreakIteratorSegmenter : ReceiverMenuBase() {
    lateinit var impl: BreakIterator

    /**
     * For boundaries 0, 5, 10 and offset 3: offset 3 is not a boundary, so current moves to 5,
     * next becomes 10 and the pair is (5, 10). A -1 (BreakIterator.DONE) at either step returns
     * null.
     */
    override fun measureSegments(charOffset: Int): IntArray? {
        val content = text
        val contentLength = content.length
        if (contentLength <= 0) return null

        if (charOffset >= contentLength) return null

        val startOffset = if (charOffset < 0) 0 else charOffset

        val it: BreakIterator = impl

        var current = startOffset
        var next: Int

        // move forward to the next boundary, then take the segment up to the one after it
        while (true) {
            if (it.isBoundary(current)) {
                next = it.following(current)
                if (next == -1) {
                    return null
                } else {
                    break
                }
            }
            next = it.following(current)
            if (next == -1) {
                return null
            } else {
                current = next
            }
        }

        val endOffset = next

        val endBoundaryResult = storeIndexPair(current, endOffset)

        return endBoundaryResult
    }

    override fun computeBounds(charOffset: Int): IntArray? {
        val content = text
        val contentLength = content.length
        if (contentLength <= 0) return null
        if (charOffset <= 0) return null

        // Offsets past the end are clamped to the length. For boundaries 0, 5, 10 and offset 7,
        // current steps back to 5 and previous becomes 0, giving (0, 5).
        val endOffset = if (charOffset > contentLength) contentLength else charOffset

        val it: BreakIterator = impl
        var current = endOffset
        var previous: Int

        // move back to the previous boundary, then take the segment from the one before it
        while (true) {
            if (it.isBoundary(current)) {
                previous = it.preceding(current)
                if (previous == -1) {
                    return null
                } else {
                    break
                }
            }
            previous = it.preceding(current)
            if (previous == -1) {
                return null
            } else {
                current = previous
            }
        }

        val endBoundaryResult = storeIndexPair(previous, current)

        return endBoundaryResult
    }

    companion object {
        var sharedInstance: BreakIteratorSegmenter? = null
            private set
    }
}
