/*
 * Wraps an Android Cursor so each column read on the current row returns null for an SQL NULL
 * instead of a default value.
 */
package unnamed

import android.database.Cursor

internal class CursorReader(private val cursor: Cursor) : Cursor3 {
    fun readBoolean(index: Int): Boolean? =
        if (cursor.isNull(index)) {
            null
        } else {
            // Only 1 reads as true; 0 or 2 both read as false.
            cursor.getLong(index) == 1L
        }

    fun readLong(index: Int): Long? =
        if (cursor.isNull(index)) {
            null
        } else {
            cursor.getLong(index)
        }

    fun readString(index: Int): String? =
        if (cursor.isNull(index)) {
            null
        } else {
            cursor.getString(index)
        }

    fun moveToNextRow(): CursorResult = CursorResult(cursor.moveToNext())
}
