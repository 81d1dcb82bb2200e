/*
 * Builds a byte packet by writing UTF-8 text into a chain of chunks from ByteBufferSource.pool,
 * then hands the whole chain to a ReadPacket. A character is encoded either straight at the tail
 * position, when the tail has room, or through prepareWriteHead or prepareWrite. Each path that
 * takes a chunk calls afterHeadWrite in a finally block, so the builder's tail state is settled
 * even when encoding throws. build detaches all chunks written so far into one ReadPacket.
 */
package unnamed

class BytePacketBuilder : PacketOutputBase(ByteBufferSource.pool) {

    override fun append(csq: CharSequence?, start: Int, end: Int): BytePacketBuilder {
        if (csq == null) {
            // A null sequence is written as the text "null", with the caller's start and end used
            // as indices into that text.
            return append("null", start, end)
        }
        var index = start
        // Starts with a chunk that has room for at least one byte. Each pass encodes as much of
        // the remaining range as fits, commits the bytes written and moves index on by the chars
        // consumed.
        var chunk = prepareWriteHead(this, 1, null)
        try {
            while (true) {
                // Packed result: high 16 bits are the chars consumed, low 16 bits the bytes written
                val result = encodeUtf8(chunk.memory, csq, index, end, chunk.writePosition, chunk.limit)
                val consumed = (result ushr 16) and 0xffff
                index += consumed
                chunk.commitWritten(result and 0xffff)
                // If nothing was consumed while chars remain, the next char did not fit, so 8
                // bytes are requested before retrying; otherwise 1 byte is enough to go on, and 0
                // ends the loop. Example: with 10 chars, a pass consuming 6 leaves index at 6 and
                // needs 1; a pass consuming 4 more reaches 10 and needs 0.
                val needed = if (consumed == 0 && index < end) {
                    8
                } else if (index < end) {
                    1
                } else {
                    0
                }
                if (needed <= 0) {
                    break
                }
                chunk = prepareWriteHead(this, needed, chunk)
            }
        } finally {
            afterHeadWrite()
        }
        return this
    }

    fun build(): ReadPacket {
        // The size is the tail chunk's bytes since its initial position plus chainedSize, read
        // before stealAll. When stealAll yields no chain, the shared empty packet is returned.
        val size = tailPosition - tailInitialPosition + chainedSize
        val head = stealAll() ?: return ReadPacket.empty
        return ReadPacket(head, size, pool)
    }

    override fun toString(): String {
        return "BytePacketBuilder[0x" + hashCode() + "]"
    }

    override fun append(c: Char): Appendable {
        val tail = tailPosition
        val code = c.code
        var size = 4
        // The fast path needs three free bytes in the tail. It writes straight into tailMemory and
        // moves tailPosition itself, with no prepareWrite or commit. Example: 'é' (0xE9) becomes
        // 0xC3 0xA9, so size is 2.
        if (tailEndExclusive - tail >= 3) {
            // Enough room in the tail chunk: encode the char as UTF-8 in place
            val buffer = tailMemory
            if (code >= 0 && code < 0x80) {
                buffer.put(tail, code.toByte())
                size = 1
            } else if (code >= 0x80 && code < 0x800) {
                buffer.put(tail, ((code shr 6) and 0x1f or 0xc0).toByte())
                buffer.put(tail + 1, (code and 0x3f or 0x80).toByte())
                size = 2
            } else if (code >= 0x800 && code < 0x10000) {
                buffer.put(tail, ((code shr 12) and 0xf or 0xe0).toByte())
                buffer.put(tail + 1, ((code shr 6) and 0x3f or 0x80).toByte())
                buffer.put(tail + 2, (code and 0x3f or 0x80).toByte())
                size = 3
            } else {
                if (code < 0x10000 || code >= 0x110000) {
                    throwMalformedCodePoint(code)
                }
                buffer.put(tail, ((code shr 18) and 7 or 0xf0).toByte())
                buffer.put(tail + 1, ((code shr 12) and 0x3f or 0x80).toByte())
                buffer.put(tail + 2, ((code shr 6) and 0x3f or 0x80).toByte())
                buffer.put(tail + 3, (code and 0x3f or 0x80).toByte())
            }
            tailPosition = tail + size
            return this
        }
        // The slow path asks for a chunk with three bytes of room, encodes the same way at its
        // writePosition and then commits size bytes.
        val chunk = prepareWrite(3)
        try {
            val buffer = chunk.memory
            val position = chunk.writePosition
            if (code >= 0 && code < 0x80) {
                buffer.put(position, code.toByte())
                size = 1
            } else if (code >= 0x80 && code < 0x800) {
                buffer.put(position, ((code shr 6) and 0x1f or 0xc0).toByte())
                buffer.put(position + 1, (code and 0x3f or 0x80).toByte())
                size = 2
            } else if (code >= 0x800 && code < 0x10000) {
                buffer.put(position, ((code shr 12) and 0xf or 0xe0).toByte())
                buffer.put(position + 1, ((code shr 6) and 0x3f or 0x80).toByte())
                buffer.put(position + 2, (code and 0x3f or 0x80).toByte())
                size = 3
            } else {
                if (code < 0x10000 || code >= 0x110000) {
                    throwMalformedCodePoint(code)
                }
                buffer.put(position, ((code shr 18) and 7 or 0xf0).toByte())
                buffer.put(position + 1, ((code shr 12) and 0x3f or 0x80).toByte())
                buffer.put(position + 2, ((code shr 6) and 0x3f or 0x80).toByte())
                buffer.put(position + 3, (code and 0x3f or 0x80).toByte())
            }
            chunk.commitWritten(size)
        } finally {
            afterHeadWrite()
        }
        return this
    }

    override fun append(csq: CharSequence?): Appendable {
        if (csq == null) {
            // Null appends the four characters of "null"; either way this builder is returned.
            append("null", 0, 4)
        } else {
            append(csq, 0, csq.length)
        }
        return this
    }
}
