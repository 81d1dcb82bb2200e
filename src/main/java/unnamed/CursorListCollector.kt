/*
 * Maps every row of a cursor into the given list, after awaiting whether a first row exists.
 */
package unnamed

class CursorListCollector(
    private val first: AppGlobals<*>,
    private val result: MutableList<Any?>,
    private val nextKey: CursorQuery,
    private val cursor: Cursor3
) : suspend () -> List<Any?> {
    override suspend fun invoke(): List<Any?> {
        // A false await returns the list unchanged; otherwise the current row is mapped before the
        // cursor advances, so the first row is not skipped.
        if (!(first.await() as Boolean)) {
            return result
        }
        result.add(nextKey.mapper(cursor))
        while ((cursor as RowCursor).moveToNextRow().value as Boolean) {
            result.add(nextKey.mapper(cursor))
        }
        return result
    }
}
