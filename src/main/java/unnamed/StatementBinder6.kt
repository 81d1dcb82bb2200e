/*
 * Binds three statement parameters in order: index 0 gets the group key encoded by the owner's
 * column adapter, then firstArg and secondArg take indexes 1 and 2.
 */
package unnamed

class StatementBinder6(val owner: MeetingsMemberQueries, val groupKey: GroupKey, val firstArg: String, val secondArg: String) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        statement.bind(0, (owner.queryListener.columnAdapter as RtcpClientCallbacks).encode(groupKey))
        statement.bind(1, firstArg)
        statement.bind(2, secondArg)
    }
}
