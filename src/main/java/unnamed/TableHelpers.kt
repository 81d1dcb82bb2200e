package unnamed

import java.util.Hashtable

/**
 * Table and text helpers of CursorUtility.
 */
object TableHelpers {
    /**
     * Appends the key's value and separator to the caller's builder and parses its whole contents:
     * a builder holding "1", a value of 2 and separator "0" give 120. A missing key appends "null",
     * and any non-numeric text throws NumberFormatException.
     */
    @JvmStatic
    fun parseLongFromTable(table: Hashtable<String, *>?, key: String, builder: StringBuilder, separator: String): Long {
        builder.append(table?.get(key)).append(separator)
        return builder.toString().toLong()
    }

    /**
     * Returns the builder itself, not a String, so callers can keep appending.
     */
    @JvmStatic
    fun concatTwo(prefix: String, suffix: String): StringBuilder = StringBuilder().append(prefix).append(suffix)
}
