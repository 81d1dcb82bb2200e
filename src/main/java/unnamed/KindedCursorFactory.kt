/*
 * Implements SQLiteDatabase.CursorFactory by switching on kind. Kind 0 records each query through
 * a QueryRecorder and then builds a plain SQLiteCursor. Any other kind passes all four arguments
 * to a MultiActionInvoker and returns its cursor.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class KindedCursorFactory(
    val delegate: Any,
    val kind: Int
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return when (kind) {
            0 -> {
                (delegate as QueryRecorder).record(BindingProgramWrapper(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
            else ->
                @Suppress("UNCHECKED_CAST")
                (delegate as MultiActionInvoker<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>)
                    .invoke(db, masterQuery, editTable, query)
        }
    }
}
