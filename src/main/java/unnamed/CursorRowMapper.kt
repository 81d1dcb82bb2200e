/*
 * Turns one cursor row into a value by reading columns 0 to 23 in order and passing them, by
 * position, to the wrapped row mapper. Columns 4, 5 and 6 go through ColumnDecoder.readColumn,
 * each with an adapter taken from the query's listener.
 */
package unnamed

import kotlin.jvm.functions.FunctionN

class CursorRowMapper(private val rowMapper: FunctionN<Any?>, private val query: MeetingsMemberQueries) : (sge) -> Any?
{
    override fun invoke(cursor: sge): Any?
    {
        val androidCursor = cursor as tp
        // The argument order must match the mapper's parameters exactly. Each read ending in !!
        // throws if it yields null. Columns 3 and 16 to 23 are passed on as they come.
        return rowMapper.invoke(androidCursor.b(0)!!, androidCursor.c(1)!!, androidCursor.c(2)!!, androidCursor.c(3), ColumnDecoder.readColumn(cursor, 4, query.queryListener.integrityServiceProvider as IntegrityServiceProvider), ColumnDecoder.readColumn(cursor, 5, query.queryListener.columnMapper as CursorColumnMapper), ColumnDecoder.readColumn(cursor, 6, query.queryListener.clientCallbacks as RtcpClientCallbacks), androidCursor.a(7)!!, androidCursor.a(8)!!, androidCursor.a(9)!!, androidCursor.a(10)!!, androidCursor.a(11)!!, androidCursor.a(12)!!, androidCursor.b(13)!!, androidCursor.b(14)!!, androidCursor.b(15)!!, androidCursor.c(16), androidCursor.c(17), androidCursor.b(18), androidCursor.b(19), androidCursor.b(20), androidCursor.b(21), androidCursor.c(22), androidCursor.c(23))
    }
}
