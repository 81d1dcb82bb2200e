/*
 * Awaits whether a first row exists, maps it, and returns null when there is none.
 */
package unnamed

class AwaitAsOneOrNullSuspend(
    private val next: QueryOutcome,
    private val query: CursorQuery,
    private val cursor: RowCursor
) {
    suspend operator fun invoke(): Any? {
        if ((next.await() as Boolean) == false) return null
        val value = query.mapper(cursor)
        // check throws IllegalStateException when a further row follows the mapped one.
        check((cursor as CursorReader).moveToNextRow().value as Boolean == false) { "ResultSet returned more than 1 row for $query" }
        return value
    }
}
