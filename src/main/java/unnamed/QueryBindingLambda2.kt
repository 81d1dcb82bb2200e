/*
 * Binds the query's confId to parameters 0 and 1 and its tag to parameter 2 of a statement.
 */
package unnamed

class QueryBindingLambda2(
    val query: MeetingMembersQuery3,
) : Function1<SqlStatement, Unit> {
    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        statement.bindString(2, query.tag)
    }
}
