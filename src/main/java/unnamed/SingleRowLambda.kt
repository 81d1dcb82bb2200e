/*
 * Reads at most one row from a cursor and maps it with the query's mapper. It returns a null
 * result when there are no rows and throws on a second row.
 */
package unnamed

internal class SingleRowLambda<R>(
    private val query: CursorQuery<R>
) : (Cursor) -> AppGlobals<R?> {
    override fun invoke(cursor: Cursor): AppGlobals<R?> {
        val cursor = cursor as CursorReader

        return when {
            !cursor.next().value -> CursorResult(null)
            else -> {
                val mappedValue =  query.mapper(cursor)
                if (cursor.next().value) {
                    error("ResultSet returned more than 1 row for $query")
                }
                CursorResult(mappedValue)
            }
        }
    }
}
