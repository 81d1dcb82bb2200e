/*
 * Tokenizes JSON-like text from a stream reader through a char buffer that is refilled on demand.
 * ensureHaveChars refills when limit or fewer unread chars remain. fillBuffer moves that tail to
 * index 0 and reads until the buffer is full, resetting position to 0, so any index held across a
 * refill goes stale. The scanning methods step past the buffered chars through prefetchOrEof,
 * which returns the index to use next or -1 at end of input.
 */
package unnamed

import kotlin.math.min

open class CharBufferLexer(val reader: ConstantHolder, bufferContent: CharArray) : AbstractLexer() {

    /**
     * Refill threshold. Once the reader reports end of stream it becomes -1, so remaining > limit
     * always holds and no further refill happens.
     */
    var limit = 128
    val buffer = CharArrayBuffer(bufferContent)

    init {
        // Fills the whole buffer before any scanning; nothing is shifted because start is 0.
        fillBuffer(0)
    }

    // Moves the unread chars to the front of the buffer and refills the rest from the reader
    fun fillBuffer(start: Int) {
        var start = start
        val chars = buffer.chars
        if (start != 0) {
            CollectionUtils.copyRange(
                chars,
                chars,
                0,
                this.position,
                start + this.position
            )
        }
        val size = buffer.count
        // Example: count 100 with 40 kept chars, where reads return 30 and then -1, ends the loop
        // with count shrunk to 70.
        while (start != size) {
            val read: Int = (reader.value as StreamCharReader).read(chars, start, size - start)
            if (read == -1) {
                this.buffer.count = min(this.buffer.chars.size, start)
                this.limit = -1
                break
            }
            start += read
        }
        this.position = 0
    }

    final override fun appendRange(start: Int, end: Int) {
        (escapedBuffer as StringBuilder).append(buffer.chars, start, end - start)
    }

    final override fun source(): CharSequence {
        return buffer
    }

    final override fun prefetchOrEof(index: Int): Int {
        // Past the buffered chars, the refill puts the next char at index 0; -1 means nothing more
        // could be read.
        if (index < buffer.count) return index
        this.position = index
        ensureHaveChars()
        return if (this.position == 0 && buffer.length != 0) 0 else -1
    }

    override fun skipWhitespace(): Int {
        var i = this.position
        while (true) {
            i = prefetchOrEof(i)

            if (i == -1) break
            when (buffer.chars[i]) {
                ' ', '\n', '\r', '\t' -> i++
                else -> break
            }
        }
        this.position = i
        return i
    }

    override fun consumeNextToken(expected: Char) {
        this.ensureHaveChars()

        var cursor = this.position
        var index: Int
        while (true) {
            index = prefetchOrEof(cursor)
            if (index == -1) break
            cursor = index + 1
            val current = buffer.chars[index]
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                // Position passes the first non-whitespace char before the comparison, so an
                // unexpected char is already consumed when it is reported.
                this.position = cursor
                if (current != expected) {
                    unexpectedToken(expected)
                }
                return
            }
        }
        // Input ended before any non-whitespace char, so position becomes -1.
        this.position = index
        unexpectedToken(expected)
    }

    final override fun peekLeadingMatchingValue(keyToMatch: String, isLenient: Boolean): String? {
        return null
    }

    final override fun substring(startPos: Int, endPos: Int): String {
        return StringUtils2.charsToString(buffer.chars, startPos, min(endPos, buffer.count))
    }

    final override fun consumeKeyString(): String {
        consumeNextToken('\"')

        val start = this.position
        val end = buffer.count
        val chars = buffer.chars
        var quote = -1

        // Example: for the key "ab" with position 1, quote is 3, the result is ab and position
        // becomes 4.
        for (i in start until end) {
            if (chars[i] == '\"') {
                quote = i
                break
            }
        }
        // No closing quote is buffered, so consumeStringRest continues from start, or from 0 if
        // start sat at the buffer's end and a refill happened.
        if (quote == -1) {
            return prefetchOrEof(start).let { index ->
                if (index == -1) AbstractLexer.failOnToken(this, 1.toByte())
                consumeStringRest(buffer, this.position, index)
            }
        }
        // An escape before the quote also hands off to consumeStringRest, at the backslash.
        for (i in start until quote) {
            if (chars[i] == '\\') {
                return consumeStringRest(buffer, this.position, i)
            }
        }
        this.position = quote + 1
        return StringUtils2.charsToString(chars, start, min(quote, buffer.count))
    }

    override fun canConsumeValue(): Boolean {
        ensureHaveChars()
        var index = this.position
        while (true) {
            index = prefetchOrEof(index)
            if (index == -1) break
            val c = buffer.chars[index]
            if (!(c == ' ' || c == '\n' || c == '\r' || c == '\t')) {
                this.position = index
                return AbstractLexer.isValidValueStart(c)
            }
            index++
        }
        this.position = index
        return false
    }

    /**
     * Example: count 1000 and position 900 leave 100 ≤ 128 chars, so fillBuffer(100) moves them to
     * 0..99 and reads the rest.
     */
    final override fun ensureHaveChars() {
        val current = this.position
        val remaining = buffer.count - current
        if (remaining > this.limit) {
            return
        }
        this.fillBuffer(remaining)
    }

    override fun consumeNextToken(): Byte {
        this.ensureHaveChars()

        var cursor = this.position
        var index: Int
        while (true) {
            index = this.prefetchOrEof(cursor)
            if (index == -1) break
            cursor = index + 1

            // Chars mapped to 3 are skipped. At end of input, position becomes -1 and 10 is
            // returned.
            val token = AppHelpers.charToByte(this.buffer.chars[index])
            if (token != 3.toByte()) {
                this.position = cursor
                return token
            }
        }
        this.position = index
        return 10
    }

}
