package unnamed

object FormatHelpers {
    /**
     * value's text followed by suffix; a null value is written as "null".
     */
    @JvmStatic
    fun concatObject(value: Any?, suffix: String): String = value.toString() + suffix
}
