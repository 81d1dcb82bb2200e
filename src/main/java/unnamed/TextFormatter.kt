package unnamed

/**
 * Joins values into text: a value between a prefix and a suffix, or parts after a builder.
 */
object TextFormatter {
    @JvmStatic
    fun wrap(value: Long, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * Null parts are written as "null".
     */
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?): String =
        builder.append(first).append(second).append(third).toString()
}
