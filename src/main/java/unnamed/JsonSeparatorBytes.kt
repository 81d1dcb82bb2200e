/*
 * Encodes the opening bracket, closing bracket and comma of a bracketed, comma-separated list into
 * byte arrays for one charset, once at construction, so callers can write them without
 * re-encoding.
 */
package unnamed

import java.nio.charset.Charset
import kotlin.text.Charsets

class JsonSeparatorBytes(charset: Charset) {
    val openBracket: ByteArray
    val closeBracket: ByteArray
    val comma: ByteArray

    init {
        // UTF-8 goes through StringUtils2.toBytes; any other charset gets a new encoder for each
        // of the three separators.
        this.openBracket =
            if (charset == Charsets.UTF_8) StringUtils2.toBytes(
                "["
            ) else charset.newEncoder()
                .encodeBytes("[", 1)
        this.closeBracket =
            if (charset == Charsets.UTF_8) StringUtils2.toBytes(
                "]"
            ) else charset.newEncoder()
                .encodeBytes("]", 1)
        this.comma =
            if (charset == Charsets.UTF_8) StringUtils2.toBytes(
                ","
            ) else charset.newEncoder()
                .encodeBytes(",", 1)
    }
}
