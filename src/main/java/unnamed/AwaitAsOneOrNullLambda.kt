/*
 * Maps a cursor's single row, or null when the cursor is empty, into a CursorResult.
 */
package unnamed

class AwaitAsOneOrNullLambda(private val query: CursorQuery) {
    fun invoke(cursor: RowCursor): QueryOutcome {
        val reader = cursor as CursorReader
        if (!(reader.moveToNextRow().value as Boolean)) {
            return CursorResult(null)
        }
        val value = query.mapper(cursor)
        // A second row throws IllegalStateException rather than being dropped.
        if ((reader.moveToNextRow().value as Boolean)) {
            error("ResultSet returned more than 1 row for $query")
        }
        return CursorResult(value)
    }
}
