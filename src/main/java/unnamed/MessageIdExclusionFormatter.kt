package unnamed

/**
 * Builds a SQL condition that excludes the given message id.
 */
object MessageIdExclusionFormatter : (String) -> CharSequence {
    /**
     * Quotes are doubled, so an id of a'b gives message_id != 'a''b'.
     */
    override fun invoke(messageId: String): CharSequence {
        // Single quotes are doubled so the id stays inside the SQL string literal.
        return "message_id != '" + messageId.replace("'", "''") + "'"
    }
}
