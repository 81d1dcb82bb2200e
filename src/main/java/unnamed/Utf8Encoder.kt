/*
 * Encodes a range of characters as UTF-8 into absolute positions of a ByteBuffer and reports how
 * far it got. ASCII runs are copied one byte per char. After the first non-ASCII char, a general
 * loop writes while at least four bytes are free, and a tail loop then adds only characters whose
 * whole sequence still fits.
 */
package unnamed

import java.nio.ByteBuffer
import kotlin.math.min

fun throwMalformedCodePoint(codePoint: Int): Nothing {
    throw IllegalArgumentException("Malformed code-point ${codePoint} found")
}

/**
 * Reads text from sIndex up to eIndex and writes from offset up to limit; because every put takes
 * an index, the buffer's position is left unchanged.
 */
fun ByteBuffer.encodeUTF8(
    text: CharSequence, sIndex: Int, eIndex: Int, offset: Int, limit: Int
): Int {
    var sIdx = sIndex
    // The char range and limit are both capped at 0xFFFF so that the two counts fit the 16-bit
    // halves of the result.
    val eIdx = min(eIndex, sIndex + 0xFFFF)
    var dIdx = offset
    @Suppress("NAME_SHADOWING")
    var limit = limit
    if (limit > 0xFFFF) {
        limit = 0xFFFF
    }
    while (dIdx < limit && sIdx < eIdx) {
        var ch = text[sIdx].code
        if (ch and 0xFF80 == 0) {
            put(dIdx++, ch.toByte())
            sIdx++
            continue
        }

        // Keeping dIdx below limit - 3 guarantees room for a four-byte sequence, the longest one
        // written.
        val offsetLimit = limit - 3
        while (true) {
            if ((offsetLimit - dIdx <= 0) or (sIdx >= eIdx)) break
            ch = text[sIdx++].code

            if (Character.isHighSurrogate(ch.toChar())) {
                if (sIdx != eIdx && text[sIdx].isLowSurrogate()) {
                    // Joins a surrogate pair, so 0xD83D followed by 0xDE00 gives 0x1F600, which is
                    // encoded as four bytes; a high surrogate with no low one after it becomes 63.
                    ch =
                        (ch shl 10) + text[sIdx++].code + -56613888
                } else {
                    ch = 63
                }
            }
            if (ch in 0..127) {
                put(dIdx++, ch.toByte())
            } else if (ch in 128..2047) {
                put(dIdx++, (0xC0 or (ch shr 6 and 31)).toByte())
                put(dIdx++, (0x80 or (ch and 63)).toByte())
            } else if (ch in 2048..65535) {
                put(dIdx++, (0xE0 or (ch shr 12 and 15)).toByte())
                put(dIdx++, (0x80 or (ch shr 6 and 63)).toByte())
                put(dIdx++, (0x80 or (ch and 63)).toByte())
            } else {
                if (ch !in 65536..1114111) throwMalformedCodePoint(ch)

                put(dIdx++, (0xF0 or (ch shr 18 and 7)).toByte())
                put(dIdx++, (0x80 or (ch shr 12 and 63)).toByte())
                put(dIdx++, (0x80 or (ch shr 6 and 63)).toByte())
                put(dIdx++, (0x80 or (ch and 63)).toByte())
            }
        }

        // Near the end of the destination, only write characters that fit completely
        if (dIdx == offsetLimit) {
            while (sIdx < eIdx && dIdx < limit) {
                val charStart = sIdx
                ch = text[sIdx++].code
                if (Character.isHighSurrogate(ch.toChar())) {
                    if (sIdx != eIdx && text[sIdx].isLowSurrogate()) {
                        ch =
                            (ch shl 10) + text[sIdx++].code + -56613888
                    } else {
                        ch = 63
                    }
                }

                val size = if (ch in 0..127) {
                    1
                } else if (ch in 128..2047) {
                    2
                } else if (ch in 2048..65535) {
                    3
                } else {
                    if (ch !in 65536..1114111) throwMalformedCodePoint(ch)
                    4
                }

                // If the sequence would run past limit, sIdx steps back to the character's start
                // so the caller counts that character as unread.
                if (size > limit - dIdx) {
                    sIdx = charStart
                    break
                }

                if (ch in 0..127) {
                    put(dIdx++, ch.toByte())
                } else if (ch in 128..2047) {
                    put(dIdx++, (0xC0 or (ch shr 6 and 31)).toByte())
                    put(dIdx++, (0x80 or (ch and 63)).toByte())
                } else if (ch in 2048..65535) {
                    put(dIdx++, (0xE0 or (ch shr 12 and 15)).toByte())
                    put(dIdx++, (0x80 or (ch shr 6 and 63)).toByte())
                    put(dIdx++, (0x80 or (ch and 63)).toByte())
                } else {
                    if (ch !in 65536..1114111) throwMalformedCodePoint(ch)

                    put(dIdx++, (0xF0 or (ch shr 18 and 7)).toByte())
                    put(dIdx++, (0x80 or (ch shr 12 and 63)).toByte())
                    put(dIdx++, (0x80 or (ch shr 6 and 63)).toByte())
                    put(dIdx++, (0x80 or (ch and 63)).toByte())
                }
            }
        }
        // Only one pass is made: once the general and tail loops end, no further ASCII run is
        // tried.
        break
    }

    // Characters read in the high 16 bits, bytes written in the low 16 bits
    return (((sIdx - sIndex) and 0xFFFF) shl 16) or ((dIdx - offset) and 0xFFFF)
}
