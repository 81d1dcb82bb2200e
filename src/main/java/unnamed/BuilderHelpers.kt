package unnamed

object BuilderHelpers {
    /**
     * Appends value and suffix to builder and returns the whole text.
     */
    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
