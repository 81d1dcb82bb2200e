/*
 * Binds a MeetingMembersQuery's fields to a statement's positional parameters.
 */
package unnamed

class QueryParamBinder(val params: MeetingMembersQuery) : kotlin.jvm.functions.Function1<SqlStatement, Unit> {
    override fun invoke(statement: SqlStatement) {
        // confId goes into slots 0, 1 and 3, which must match the statement's placeholder order.
        statement.bindString(0, params.confId)
        statement.bindString(1, params.confId)
        statement.bindLong(2, params.timestamp)
        statement.bindString(3, params.confId)
        statement.bindString(4, params.nameFilter)
    }
}
