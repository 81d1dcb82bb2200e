/*
 * Binds the query arguments: confId at indices 0 and 1, nameFilter at index 2.
 */
package unnamed

class ExecuteQueryLambda2(val params: MeetingMembersQuery2) : (QueryStatement) -> Unit {
    override fun invoke(statement: QueryStatement) {
        statement.bind(0, params.confId)
        statement.bind(1, params.confId)
        statement.bind(2, params.nameFilter)
    }
}
