/*
 * Turns one database cursor row into T by reading 24 columns by position and passing them, in
 * order, to mapper. Columns 4 to 6 are decoded through decodeStringAt with adapters held on
 * queries.queryListener. The rest are read directly as Long, String or Boolean.
 */
package unnamed

class CursorRowMapper2<T> internal constructor(
    private val mapper:
        (
            Long,
            String,
            String,
            String?,
            AttendanceResponse?,
            OwnerTag?,
            LeftAt?,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Long,
            Long,
            Long,
            String?,
            String?,
            Long?,
            Long?,
            Long?,
            Long?,
            String?,
            String?,
        ) -> T,
    private val queries: MeetingsMemberQueries,
) : (Cursor) -> T {
    override fun invoke(cursor: Cursor): T {
        // Argument order must match both the mapper's parameter list and the query's column order.
        // Columns 0 to 2 and 7 to 15 are forced non-null with !!, so a null in any of them throws
        // NullPointerException. The other direct reads may pass null through.
        return mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            decodeStringAt(cursor, 4, queries.queryListener.integrityProvider),
            decodeStringAt(cursor, 5, queries.queryListener.columnMapper),
            decodeStringAt(cursor, 6, queries.queryListener.rtcpCallbacks),
            cursor.getBoolean(7)!!,
            cursor.getBoolean(8)!!,
            cursor.getBoolean(9)!!,
            cursor.getBoolean(10)!!,
            cursor.getBoolean(11)!!,
            cursor.getBoolean(12)!!,
            cursor.getLong(13)!!,
            cursor.getLong(14)!!,
            cursor.getLong(15)!!,
            cursor.getString(16),
            cursor.getString(17),
            cursor.getLong(18),
            cursor.getLong(19),
            cursor.getLong(20),
            cursor.getLong(21),
            cursor.getString(22),
            cursor.getString(23),
        )
    }
}
