package unnamed

import java.util.Hashtable

object QueryHelpers {
    /**
     * 0 for a missing key or a value that is not a number.
     */
    @JvmStatic
    fun getIntFromTable(key: String, table: Hashtable<String, Any?>): Int = AppUtils.toIntOrZero(table[key])

    /**
     * value's digits followed by suffix, for query arguments.
     */
    @JvmStatic
    fun longToString(value: Long, suffix: String): String = StringBuilder().append(value).append(suffix).toString()
}
