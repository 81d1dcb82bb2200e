/*
 * Function object that, given a SQLite connection, stores a boolean flag as 0 or 1 in one column
 * of the conversations rows matching soid and conv_id. Each helper prepares an UPDATE, passes the
 * three values, and closes the statement.
 */
package unnamed

class ConversationFlagUpdater(
    val flag: Boolean,
    val soid: Long,
    val convId: Long,
    val queryType: Int
) : (Any?) -> Any? {
    /**
     * The argument must be a SQLiteConnection, or the cast inside either helper throws
     * ClassCastException; the result is always Unit.
     */
    override fun invoke(o: Any?): Any? {
        // queryType 0 updates is_show_original, any other value updates is_page_end_reached
        return when (queryType) {
            0 -> updateConversationShowOriginal(flag, soid, convId, o)
            else -> updateConversationPageEnd(flag, soid, convId, o)
        }
    }

    private fun updateConversationShowOriginal(
        flag: Boolean,
        soid: Long,
        convId: Long,
        o: Any?
    ) {
        // true becomes 1L and false 0L, because the flag is passed as a long.
        val flagValue = if (flag) 1 else 0
        val flagLong = flagValue.toLong()

        val connection = o as SQLiteConnection
        val sql = "UPDATE conversations SET is_show_original = ? WHERE soid = ? AND conv_id = ?"

        val statement = connection.F0(sql)
        // The values go with indices 1, 2 and 3 in the same order as the placeholders in sql, and
        // finally closes the statement even if a step throws.
        try {
            statement.g(1, flagLong)
            statement.g(2, soid)
            statement.g(3, convId)
            statement.C0()
        } finally {
            statement.close()
        }
    }

    /**
     * Same steps as above, but writes the flag into is_page_end_reached.
     */
    private fun updateConversationPageEnd(
        flag: Boolean,
        soid: Long,
        convId: Long,
        o: Any?
    ) {
        val flagValue = if (flag) 1 else 0
        val flagLong = flagValue.toLong()

        val connection = o as SQLiteConnection
        val sql = "UPDATE conversations SET is_page_end_reached = ? WHERE soid = ? AND conv_id = ?"

        val statement = connection.F0(sql)
        try {
            statement.g(1, flagLong)
            statement.g(2, soid)
            statement.g(3, convId)
            statement.C0()
        } finally {
            statement.close()
        }
    }
}
