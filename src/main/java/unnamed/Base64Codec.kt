/*
 * Encodes bytes as Base64 text using the 64-entry alphabet passed in as map: the standard one ends
 * in + and /, the URL-safe one in - and _. Each full 3-byte group becomes four characters, and a
 * 1- or 2-byte tail is padded with =.
 */
package unnamed

private object Base64Codec {

    internal val BASE64_ALPHABET =
        ByteString2.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data

    val BASE64_URL_ALPHABET =
        ByteString2.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").data


    fun encodeBase64(bs: ByteArray, map: ByteArray): String {
        // Output length is 4 * ceil(n / 3); for example, 4 input bytes give 8 characters.
        val encoded = ByteArray(4 * ((bs.size + 2) / 3))
        val limit = bs.size - bs.size % 3
        var outIdx = 0
        var inIdx = 0
        while (inIdx < limit) {
            // For example, "Man" packs to 0x4D616E, whose sextets 19, 22, 5 and 46 map to "TWFu".
            var v = (bs[inIdx++].toInt() and 0xFF shl 16) or
                    (bs[inIdx++].toInt() and 0xFF shl 8) or
                    (bs[inIdx++].toInt() and 0xFF)
            encoded[outIdx++] = map[(v ushr 18) and 0x3F]
            v = v shl 6
            encoded[outIdx++] = map[(v ushr 18) and 0x3F]
            v = v shl 6
            encoded[outIdx++] = map[(v ushr 18) and 0x3F]
            // Infix operators group left to right, so this masks bits 12-17, where the last sextet
            // sits after two shifts, and moves them down.
            encoded[outIdx++] = map[v and (0x3F shl 12) ushr 12]
        }
        val tail = bs.size - limit
        if (tail == 1) {
            // One byte shifted by 4 gives 12 bits, or two characters; 0x4D becomes "TQ==".
            val v = (bs[inIdx].toInt() and 0xFF) shl 4
            encoded[outIdx++] = map[(v ushr 6) and 0x3F]
            encoded[outIdx++] = map[v and 0x3F]
            encoded[outIdx++] = '='.code.toByte()
            encoded[outIdx++] = '='.code.toByte()
        } else if (tail == 2) {
            val v = (bs[inIdx++].toInt() and 0xFF shl 10) or
                    (bs[inIdx].toInt() and 0xFF shl 2)
            encoded[outIdx++] = map[(v ushr 12) and 0x3F]
            encoded[outIdx++] = map[(v ushr 6) and 0x3F]
            encoded[outIdx++] = map[v and 0x3F]
            encoded[outIdx++] = '='.code.toByte()
        }
        return String(encoded, Charsets.UTF_8)
    }
}
