package unnamed

/**
 * Builds the "WHERE SOID = '<soid>' AND <column> = '<id>'" part of the app's given SQL.
 */
object QueryFormatter {
    /**
     * Appends the current portal's soid, middle, id and end to builder and returns the text.
     */
    @JvmStatic
    fun appendSoidAndId(id: Any?, middle: String, end: String, builder: StringBuilder): String =
        builder.append(AppUtils.getDefaultSoid()).append(middle).append(id).append(end).toString()
}
