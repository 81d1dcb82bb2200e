/*
 * Iterates the elements of one JSON array through the shared lexer and decodes each element with
 * the given deserializer. hasNext only peeks at tokens until it meets the closing array token. It
 * then consumes that token and records it in wasClosed, so every later call returns false. next
 * consumes the comma before every element except the first, which isFirstItem tracks.
 */
package unnamed

class JsonObjectIterator<T : Any>(
    private val json: JsonParser,
    private val reader: CharBufferLexer,
    private val deserializer: ValueSerializer<T>,
): Iterator<T> {
    private var isFirstItem = true
    private var wasClosed = false

    override fun hasNext(): Boolean {
        if (wasClosed) {
            return false
        }

        // token 9: end of array
        if (reader.peekNextToken() == 9.toByte()) {
            wasClosed = true
            reader.consumeToken(9)
            // token 10: end of input
            if (reader.peekNextToken() != 10.toByte()) {
                // token 8: start of another array
                if (reader.peekNextToken() == 8.toByte()) {
                    AbstractLexer.fail(
                        reader, "There is a start of the new array after the one parsed to sequence. " +
                                "ARRAY_WRAPPED mode doesn't merge consecutive arrays.\n" +
                                "If you need to parse a stream of arrays, please use WHITESPACE_SEPARATED mode instead.",
                        0, null, 6,
                    )
                }
                // After the array, only end of input may follow; expectEof reports any other
                // trailing content.
                reader.expectEof()
                return false
            }
            return false
        }

        if (reader.peekNextToken() != 10.toByte()) {
            return true
        }

        if (!wasClosed) {
            AbstractLexer.failExpectedToken(reader, 9)
        }
        return true
    }

    override fun next(): T {
        if (isFirstItem) {
            isFirstItem = false
        } else {
            reader.consumeChar(',')
        }

        val mode = DecodeMode.OBJ
        val descriptor = deserializer.descriptor
        // Each element gets a new OBJ-mode decoder over the same lexer, so decoding moves the
        // stream past that element.
        val decoder = StreamingDecoder(json, mode, reader, descriptor, null)
        return decoder.decodeValue(deserializer)
    }
}
