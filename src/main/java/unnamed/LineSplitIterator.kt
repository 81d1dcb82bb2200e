/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n as breaks and leaving
 * them out of the returned strings. hasNext finds the next break and caches its position, and next
 * returns the text before it and moves past it. For example, "a\r\nb" yields "a" then "b". "a\n"
 * yields "a" then "", and an empty input yields one "".
 */
package unnamed

class LineSplitIterator(
    private val string: CharSequence,
) : Iterator<String> {
    private var state = NOT_READY
    private var nextStart = 0
    private var lineEnd = 0

    // Length of the line break after the current line, -1 once the last line has been found
    private var lineBreakLength = 0

    override fun hasNext(): Boolean {
        when (state) {
            DONE -> return false
            READY -> return true
        }

        // A negative length means the last line reached the end of the input, so iteration ends
        // here.
        if (lineBreakLength < 0) {
            state = DONE
            return false
        }

        var lineBreakStart = string.length
        var breakLength = -1
        var i = nextStart
        while (i < string.length) {
            val c = string[i]
            if (c == '\n' || c == '\r') {
                lineBreakStart = i
                // A \r directly followed by \n forms one break of length 2. A lone \r or \n has
                // length 1.
                breakLength = if (c != '\r' || i + 1 >= string.length || string[i + 1] != '\n') {
                    1
                } else {
                    2
                }
                break
            }
            i++
        }
        state = READY
        lineBreakLength = breakLength
        lineEnd = lineBreakStart
        return true
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        state = NOT_READY
        val result = lineEnd
        val start = nextStart
        // After the last line, lineBreakLength is -1, so nextStart is no longer used; the next
        // hasNext stops on the negative length.
        nextStart = result + lineBreakLength

        return string.subSequence(start, result).toString()
    }

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
    }
}
