/*
 * Writes a string as a quoted JSON literal, choosing each escape from a table indexed by character
 * code. Codes below 32 get a backslash-u escape built from four hexDigit calls, the common control
 * characters get their short forms, and quote and backslash are prefixed with a backslash.
 */
package unnamed

object JsonEscaper {
    // Escape sequence for each character code below 93; null means the character is written as is.
    val escapeTable: Array<String?> = Array(93) { i -> if (i < 32) "\\u${hexDigit(i shr 12)}${hexDigit(i shr 8)}${hexDigit(i shr 4)}${hexDigit(i)}" else null }.apply {
        this[34] = "\\\""
        this[92] = "\\\\"
        this[9] = "\\t"
        this[8] = "\\b"
        this[10] = "\\n"
        this[13] = "\\r"
        this[12] = "\\f"
    }

    // 1 for control characters, otherwise the character that follows the backslash.
    val escapeFlags: ByteArray = ByteArray(93) { i -> if (i < 32) 1 else 0 }.apply {
        this[34] = 34
        this[92] = 92
        this[9] = 't'.code.toByte()
        this[8] = 'b'.code.toByte()
        this[10] = 'n'.code.toByte()
        this[13] = 'r'.code.toByte()
        this[12] = 'f'.code.toByte()
    }

    fun hexDigit(i: Int): Char {
        // Only the low 4 bits count, so for code 0x1F the third digit is hexDigit(0x1F shr 4) =
        // '1' and the last is hexDigit(0x1F) = 'f'.
        val d = i and 0xF
        return if (d < 10) ('0' + d) else ('a' + (d - 10))
    }

    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')
        var lastIdx = 0
        for (i in value.indices) {
            val c = value[i]
            // Codes of 93 and above are never escaped.
            val escape = (if (c.code < escapeTable.size) escapeTable[c.code] else null)
            if (escape != null) {
                // Unescaped runs are copied as one slice: for "a<tab>b" it appends "a", then the
                // tab escape, and "b" is added after the loop.
                builder.append(value, lastIdx, i)
                builder.append(escape)
                lastIdx = i + 1
            }
        }
        // lastIdx is still 0 only when nothing was escaped, and then the whole value is appended
        // at once.
        if (lastIdx != 0) builder.append(value, lastIdx, value.length)
        else builder.append(value)
        builder.append('"')
    }
}
