/*
 * Reads all remaining cursor rows into a new list through the query's mapper and wraps that list
 * in a CursorResult; with no rows, the list is empty.
 */
package unnamed

class CursorListMapper(private val nextKey: CursorQuery) : (Cursor3) -> AppGlobals<List<Any?>> {
    override fun invoke(cursor: Cursor3): AppGlobals<List<Any?>> {
        val rowCursor = cursor as RowCursor
        // The first advance decides whether any row exists, and each row is mapped while the
        // cursor sits on it.
        val first = rowCursor.moveToNextRow()
        val list = ArrayList<Any?>()
        if (first.value as Boolean) {
            list.add(nextKey.mapper(cursor))
            while (rowCursor.moveToNextRow().value as Boolean) {
                list.add(nextKey.mapper(cursor))
            }
            return CursorResult(list)
        }
        return CursorResult(list)
    }
}
