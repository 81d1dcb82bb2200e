package unnamed

/**
 * String helpers the SQL of AppUtils and CursorUtility share: the current portal's soid written
 * between a query's prefix and its suffix, and one-entry parameter maps.
 */
object StringBuilderUtil {
    /**
     * Appends the current portal's soid and then suffix to builder and returns the whole text,
     * e.g. "... WHERE SOID = '" + 5 + "' AND UUID = ?".
     */
    @JvmStatic
    fun appendSoid(builder: StringBuilder, suffix: String?): String =
        builder.append(AppUtils.getDefaultSoid()).append(suffix).toString()

    /**
     * A mutable map holding only key to value; callers add further entries to it.
     */
    @JvmStatic
    fun singleParam(key: String, value: String?): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params[key] = value
        return params
    }

    /** A builder starting with text, for callers that append to it. */
    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)
}
