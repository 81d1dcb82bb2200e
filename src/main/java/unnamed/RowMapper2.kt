/*
 * Turns the current cursor row into a mapped member by reading columns 0 to 23 by position and
 * passing them in that order to the mapper. Columns 4 to 6 go through the database's member
 * adapters, and every column marked with !! throws if it is null.
 */
package unnamed

import kotlin.jvm.functions.FunctionN

/* Reads one member row from the cursor and passes its 24 columns to the mapper */
internal class RowMapper2(
    mapper: MemberRowMapper,
    private val database: MeetingsMemberQueries
) : Function1<SqlCursor, Any?> {
    /**
     * Typed as FunctionN so all 24 values go to the mapper in one positional call.
     */
    private val mapper: FunctionN<Any?> = mapper

    /**
     * The cursor must be a CursorReader, or the cast throws.
     */
    override fun invoke(cursor: SqlCursor): Any? = mapper.invoke(
        (cursor as CursorReader).readLong(0)!!,
        cursor.readString(1)!!,
        cursor.readString(2)!!,
        cursor.readString(3),
        CoercionUtils.decodeStringAt(cursor, 4, database.memberAdapter.column4Adapter),
        CoercionUtils.decodeStringAt(cursor, 5, database.memberAdapter.column5Adapter),
        CoercionUtils.decodeStringAt(cursor, 6, database.memberAdapter.column6Adapter),
        cursor.readBoolean(7)!!,
        cursor.readBoolean(8)!!,
        cursor.readBoolean(9)!!,
        cursor.readBoolean(10)!!,
        cursor.readBoolean(11)!!,
        cursor.readBoolean(12)!!,
        cursor.readLong(13)!!,
        cursor.readLong(14)!!,
        cursor.readLong(15)!!,
        cursor.readString(16),
        cursor.readString(17),
        cursor.readLong(18),
        cursor.readLong(19),
        cursor.readLong(20),
        cursor.readLong(21),
        cursor.readString(22),
        cursor.readString(23)
    )
}
