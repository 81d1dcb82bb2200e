/*
 * Splits laid-out text into whole-line segments: measureSegments finds the line that starts at or
 * after an offset, and computeBounds finds the line that ends at or before it. Both methods read
 * layoutResult, which must be assigned first.
 */
package unnamed

class LayoutSegmentIterator : ReceiverMenuBase() {
    lateinit var layoutResult: Event

    companion object {
        val rtlDirection: ResolvedDirection = ResolvedDirection.Rtl
        val ltrDirection: ResolvedDirection = ResolvedDirection.Ltr
        var sharedInstance: LayoutSegmentIterator? = null
    }

    override fun measureSegments(i: Int): IntArray? {
        var start: Int
        val end: Int
        if (text.length <= 0 || i >= text.length) {
            return null
        }
        val direction: ResolvedDirection = rtlDirection
        if (i < 0) {
            start = layoutResult.multiParagraph.getLineForOffset(0)
        } else {
            start = layoutResult.multiParagraph.getLineForOffset(i)
            if (getBoundaryOffset(start, direction) != i) {
                start++
            }
        }
        if (start >= layoutResult.multiParagraph.lineCount) {
            return null
        }
        end = getBoundaryOffset(start, ltrDirection)
        return storeIndexPair(
            getBoundaryOffset(start, direction),
            end + 1
        )
    }

    override fun computeBounds(i: Int): IntArray? {
        var end: Int
        var start: Int
        if (text.length <= 0 || i <= 0) {
            return null
        }
        val direction: ResolvedDirection = ltrDirection
        if (i > text.length) {
            end = layoutResult.multiParagraph.getLineForOffset(text.length)
        } else {
            end = layoutResult.multiParagraph.getLineForOffset(i)
            if (getBoundaryOffset(end, direction) + 1 != i) {
                end--
            }
        }
        if (end < 0) {
            return null
        }
        start = getBoundaryOffset(end, rtlDirection)
        return storeIndexPair(
            start,
            getBoundaryOffset(end, direction) + 1
        )
    }

    /**
     * Returns the line start when the paragraph direction differs from the one requested, and
     * otherwise the offset just before the line end. For an LTR line, Rtl gives its start and Ltr
     * gives its last character.
     */
    fun getBoundaryOffset(i: Int, direction: ResolvedDirection): Int {
        val h = layoutResult.getParagraphDirection(layoutResult.getLineStart(i))
        return if (direction != h) {
            layoutResult.getLineStart(i)
        } else {
            layoutResult.multiParagraph.getLineEnd(i, false) - 1
        }
    }
}
