/*
 * Holds an immutable string plus an optional char buffer that replaces one window of it, so
 * repeated edits near the same place only shift characters around a gap. The outer gapStart and
 * gapEnd mark which range of text the buffer stands in for, while the buffer's own gapStart and
 * gapEnd mark the free space inside it. An edit outside the window flattens everything back into
 * text and opens a new window.
 */
package unnamed

/** A gap buffer, which has amortized constant time insertion and deletion operations near the gap. */
internal class EditableText {

    /**
     * Must be set before any call; every method dereferences it with !!.
     */
    var text: String? = null

    private var gapBuffer: ApplierScope? = null

    /**
     * Start of the range of text that the buffer replaces; -1 after a flush until a new window
     * opens.
     */
    private var gapStart: Int = 0

    private var gapEnd: Int = 0

    fun length(): Int {
        val gapBuffer = gapBuffer ?: return text!!.length
        // Buffer content plus the text outside the window: with text of 1000, a window over
        // 36..174 and 131 buffer chars, 131 + (1000 - 138) = 993.
        return gapBuffer.capacity - gapBuffer.gapLength() + (text!!.length - (gapEnd - gapStart))
    }

    fun replace(start: Int, end: Int, str: String) {
        if (start > end) {
            Logger3.log("start index must be less than or equal to end index: $start > $end")
        }
        if (start < 0) {
            Logger3.log("start must be non-negative, but was $start")
        }

        val gapBuffer = gapBuffer
        if (gapBuffer == null) {
            val sideCapacity = 64
            val capacity = java.lang.Math.max(255, str.length + 128)
            val buffer = CharArray(capacity)

            // The window keeps up to 64 chars each side; replace(100, 110, "abc") on 1000 chars
            // gives capacity 255, buffer[0, 64) = text[36, 100), "abc" at 64, text[110, 174) at
            // 191, and a gap 67..191.
            val prependLength = java.lang.Math.min(start, sideCapacity)
            val appendLength = java.lang.Math.min(text!!.length - end, sideCapacity)

            text!!.toCharArray(
                destination = buffer,
                destinationOffset = 0,
                startIndex = start - prependLength,
                endIndex = start
            )

            text!!.toCharArray(
                destination = buffer,
                destinationOffset = capacity - appendLength,
                startIndex = end,
                endIndex = end + appendLength
            )
            str.toCharArray(
                destination = buffer,
                destinationOffset = prependLength,
                startIndex = 0,
                endIndex = str.length
            )

            this.gapBuffer = ApplierScope(0).apply {
                this.capacity = capacity
                this.buffer = buffer
                this.gapStart = prependLength + str.length
                this.gapEnd = capacity - appendLength
            }
            this.gapStart = start - prependLength
            this.gapEnd = end + appendLength
            return
        }

        // Converts text positions into positions within the buffer's content.
        val localStart = start - gapStart
        val localEnd = end - gapStart
        // The edit reaches outside the window, so the text is rebuilt and the recursive call takes
        // the null-buffer branch above.
        if (localStart < 0 || localEnd > gapBuffer.capacity - gapBuffer.gapLength()) {
            // Cannot edit the current buffer. Flush the gap.
            this.text = toString()
            this.gapBuffer = null
            this.gapStart = -1
            this.gapEnd = -1
            replace(start, end, str)
            return
        }

        // Check to make sure we have capacity to replace
        val newSize = str.length - (localEnd - localStart)
        val gapSize = gapBuffer.gapLength()
        if (newSize > gapSize) {
            val deficiency = newSize - gapSize
            var newCapacity = gapBuffer.capacity
            do {
                // Doubling until the added space covers the shortfall: capacity 255 with a
                // shortfall of 290 goes to 510 (adds 255) and then 1020.
                newCapacity *= 2
            } while (newCapacity - gapBuffer.capacity < deficiency)
            val newBuffer = CharArray(newCapacity)
            (gapBuffer.buffer as CharArray).copyInto(
                destination = newBuffer,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = gapBuffer.gapStart
            )
            val tailLength = gapBuffer.capacity - gapBuffer.gapEnd
            // The tail is kept flush with the end of the new array, which widens the gap; gapStart
            // is unchanged.
            val newGapEnd = newCapacity - tailLength
            (gapBuffer.buffer as CharArray).copyInto(
                destination = newBuffer,
                destinationOffset = newGapEnd,
                startIndex = gapBuffer.gapEnd,
                endIndex = gapBuffer.gapEnd + tailLength
            )
            gapBuffer.buffer = newBuffer
            gapBuffer.capacity = newCapacity
            gapBuffer.gapEnd = newGapEnd
        }

        // Move the gap to end at localStart

        if (localStart < gapBuffer.gapStart && localEnd <= gapBuffer.gapStart) {
            // Target range is contained in the text before the gap

            val distance = gapBuffer.gapStart - localEnd
            val chars = gapBuffer.buffer as CharArray
            // Moves the chars between the range and the gap to just before gapEnd, so the replaced
            // chars end up inside the gap.
            chars.copyInto(
                destination = chars,
                destinationOffset = gapBuffer.gapEnd - distance,
                startIndex = localEnd,
                endIndex = gapBuffer.gapStart
            )
            gapBuffer.gapStart = localStart
            gapBuffer.gapEnd -= distance
        } else if (localStart < gapBuffer.gapStart && localEnd >= gapBuffer.gapStart) {
            // Target range starts before the gap and ends after the gap, so just collapse
            // the gap to the end of the target range.

            gapBuffer.gapEnd = gapBuffer.gapLength() + localEnd
            gapBuffer.gapStart = localStart
        } else {
            // The entire target range is after the gap

            val adjustedStart = gapBuffer.gapLength() + localStart
            val adjustedEnd = gapBuffer.gapLength() + localEnd
            val oldGapEnd = gapBuffer.gapEnd
            val chars = gapBuffer.buffer as CharArray
            // Chars between the old gap and the range move down to the gap start, then the gap
            // extends over the replaced range.
            chars.copyInto(
                destination = chars,
                destinationOffset = gapBuffer.gapStart,
                startIndex = oldGapEnd,
                endIndex = adjustedStart
            )
            gapBuffer.gapStart += adjustedStart - oldGapEnd
            gapBuffer.gapEnd = adjustedEnd
        }
        str.toCharArray(
            destination = gapBuffer.buffer as CharArray,
            destinationOffset = gapBuffer.gapStart,
            startIndex = 0,
            endIndex = str.length
        )
        // The inserted chars now fill the front of the gap.
        gapBuffer.gapStart = gapBuffer.gapStart + str.length
    }

    override fun toString(): String {
        val gapBuffer = gapBuffer ?: return text!!
        // Joins text before the window, buffer before the gap, buffer after the gap and text after
        // the window.
        return StringBuilder().append(text!!, 0, gapStart).append(gapBuffer.buffer as CharArray, 0, gapBuffer.gapStart)
            .append(gapBuffer.buffer as CharArray, gapBuffer.gapEnd, gapBuffer.capacity - gapBuffer.gapEnd)
            .append(text!!, gapEnd, text!!.length).toString()
    }

}
