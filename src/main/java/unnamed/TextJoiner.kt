package unnamed

object TextJoiner {
    /**
     * first, separator and second in order, e.g. "05", " ", "Mar" give "05 Mar".
     */
    @JvmStatic
    fun join(first: String, separator: String, second: String?): String =
        StringBuilder(first).append(separator).append(second).toString()

    /**
     * prefix followed by value, e.g. 5 and "0" give "05".
     */
    @JvmStatic
    fun withPrefix(value: Long, prefix: String): String =
        StringBuilder(prefix).append(value).toString()
}
