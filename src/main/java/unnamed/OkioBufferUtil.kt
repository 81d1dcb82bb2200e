/*
 * Helpers that read from segmented byte buffers. The segments form a circular linked list through
 * next, each read between its pos and limit. isEqualTo and select both step from one segment to
 * the next when they reach a limit. select walks an int-array trie to match the buffer's prefix
 * against a set of options.
 */
package unnamed

object OkioBufferUtil {

    /**
     * The lowercase hex digits as bytes, so index 10 gives 'a'.
     */
    @JvmField
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    // Compares bytes[1 until bytesLimit] with the data starting at segmentPos,
    // moving on to the next segment whenever the current one ends.
    @JvmStatic
    fun isEqualTo(segment: BufferSegment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        var seg = segment
        var limit =  seg.limit
        var data =  seg.data
        var pos = segmentPos
        for (i in 1 until bytesLimit) {
            if (pos == limit) {
                // There is no end check here, so the buffered data must hold at least bytesLimit -
                // 1 more bytes.
                seg = seg.next!!
                data = seg.data
                pos = seg.pos
                limit = seg.limit
            }
            if (data[pos] != bytes[i]) {
                return false
            }
            pos++
        }
        return true
    }

    @JvmStatic
    fun readLine(source: Buffer2, newlinePos: Long): String {
        // A CR (13) just before the LF is dropped with it. For "ab\r\n" with newlinePos 3, two
        // bytes are read as "ab" and two skipped, while "ab\n" with newlinePos 2 reads "ab" and
        // skips one.
        if (newlinePos > 0 && source.getByte(newlinePos - 1) == 13.toByte()) {
            val result = source.readString(newlinePos - 1, Charsets.UTF_8)
            source.skip(2L)
            return result
        } else {
            val result2 = source.readString(newlinePos, Charsets.UTF_8)
            source.skip(1L)
            return result2
        }
    }

    // Walks the trie of the options over the buffered bytes and returns the selected
    // option index; -2 if the data ran out and selectTruncated is set.
    @JvmStatic
    fun select(source: Buffer2, options: SelectOptions, selectTruncated: Boolean): Int {
        // An empty buffer matches nothing: -2 when truncation is reported, else -1.
        val head =  source.head ?: return if (selectTruncated) -2 else -1
        var currentBuffer: BufferSegment? = head
        var currentBufferData =  head.data
        var currentBufferPos =  head.pos
        var currentBufferLimit =  head.limit
        val trie = options.trie
        var trieNodeOffset = 0
        var selection = -1
        navigate@ while (true) {
            // Each node starts with its byte count (negative for a scan node) and the option it
            // completes, -1 if none.
            val scanByteCount = trie[trieNodeOffset++]
            val nodeSelection = trie[trieNodeOffset++]
            // The last complete option passed so far is kept as the fallback for a later mismatch.
            if (nodeSelection != -1) {
                selection = nodeSelection
            }
            // currentBuffer is null once the data is used up, and the end is handled after the
            // loop.
            if (currentBuffer == null) {
                break
            }
            val nextNodeOffset: Int
            if (scanByteCount < 0) {
                // Scan node: the next bytes must match a fixed sequence
                val scanLimit = trieNodeOffset + scanByteCount * -1
                while (true) {
                    // Masking to 0..255 lets the signed byte compare with the trie's non-negative
                    // ints.
                    val byteValue = currentBufferData[currentBufferPos++].toInt() and 0xff
                    if (byteValue != trie[trieNodeOffset++]) {
                        return selection
                    }
                    val scanComplete = trieNodeOffset == scanLimit
                    if (currentBufferPos == currentBufferLimit) {
                        val segment = currentBuffer!!.next!!
                        currentBuffer = segment
                        currentBufferPos = segment.pos
                        currentBufferData =  segment.data
                        currentBufferLimit =  segment.limit
                        // Coming back to head means the whole circular list is consumed. A
                        // half-matched scan counts as truncated, while a finished one carries on
                        // with currentBuffer null so that the next node stops at the end.
                        if (segment === head) {
                            if (!scanComplete) {
                                break@navigate
                            }
                            currentBuffer = null
                        }
                    }
                    if (scanComplete) {
                        // A finished scan is followed by one next-node value.
                        nextNodeOffset = trie[trieNodeOffset]
                        break
                    }
                }
            } else {
                // Select node: one byte picks among scanByteCount choices
                val byteValue = currentBufferData[currentBufferPos++].toInt() and 0xff
                // The choice bytes are followed by the same number of next values: with
                // scanByteCount 3 at offset o, bytes sit at o..o+2 and their next values at
                // o+3..o+5.
                val choicesLimit = trieNodeOffset + scanByteCount
                while (true) {
                    if (trieNodeOffset == choicesLimit) {
                        return selection
                    }
                    if (byteValue == trie[trieNodeOffset]) {
                        nextNodeOffset = trie[trieNodeOffset + scanByteCount]
                        if (currentBufferPos == currentBufferLimit) {
                            val segment = currentBuffer!!.next!!
                            currentBuffer = segment
                            currentBufferPos = segment.pos
                            currentBufferData =  segment.data
                            currentBufferLimit =  segment.limit
                            if (segment === head) {
                                currentBuffer = null
                            }
                        }
                        break
                    }
                    trieNodeOffset++
                }
            }
            // A non-negative next value is the index of the matched option, and a negative one is
            // the negated offset of the next node.
            if (nextNodeOffset >= 0) {
                return nextNodeOffset
            }
            trieNodeOffset = -nextNodeOffset
        }
        // The data ended mid-trie, so a longer option might still have matched.
        if (selectTruncated) {
            return -2
        }
        return selection
    }
}
