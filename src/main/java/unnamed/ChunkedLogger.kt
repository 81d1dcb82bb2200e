/*
 * Forwards each message to the delegate in pieces of at most 4000 characters. A piece breaks at
 * the last newline when that newline lies at index 3000 or later. For example, 9000 characters
 * without newlines go out as 4000, 4000 and 1000. An empty message is still passed on once.
 */
package unnamed

class ChunkedLogger(val delegate: LogSink) : LogSink {
    val maxChunkLength = 4000
    val minNewlineIndex = 3000

    override fun log(message: String) {
        var remaining = message
        var end: Int

        while (remaining.length > maxChunkLength) {
            var chunk = remaining.substring(0, maxChunkLength)
            end = maxChunkLength

            val lastNewline = StringsJS.lastIndexOf(chunk, '\n', 0, 6)
            if (lastNewline >= minNewlineIndex) {
                chunk = chunk.substring(0, lastNewline)
                // The remainder starts one past the newline, so the newline itself goes out in
                // neither piece.
                end = lastNewline + 1
            }

            delegate.log(chunk)
            remaining = remaining.substring(end)
        }

        delegate.log(remaining)
    }
}
